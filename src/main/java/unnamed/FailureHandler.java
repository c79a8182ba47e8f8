/*
 * Failure callback for a child job. It asks Engine for the child after the stored entry and tries
 * to wait on it. If there is none or the wait is refused, it appends an error code to the
 * request's list and asks once more. Only if that also fails does it finalize the state and report
 * completion. It cannot be canceled.
 */
package unnamed;

public final class FailureHandler extends AbstractCallback {
    public final Engine owner;
    public final FinishingState request;
    public final ChildJobHandle entry;
    public final Object model;

    public FailureHandler(Engine owner, FinishingState request, ChildJobHandle entry, Object model) {
        this.owner = owner;
        this.request = request;
        this.entry = entry;
        this.model = model;
    }

    @Override
    public final void onFailure(Throwable e) {
        var owner = this.owner;
        var request = this.request;

        var next = Engine.nextChild(entry);
        if (next == null || !owner.tryWaitForChild(request, next, model)) {
            request.list.addLast(new ErrorCode2(2), 2);

            var retry = Engine.nextChild(entry);
            if (retry == null || !owner.tryWaitForChild(request, retry, model)) {
                owner.onCompleted(owner.finalizeState(request, model));
            }
        }
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
