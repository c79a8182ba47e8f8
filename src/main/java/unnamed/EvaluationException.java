/*
 * A ValidationException built from a max value that also records the EVALUATIONS message in its
 * context.
 */
package unnamed;

public class EvaluationException extends ValidationException {
    private static final long serialVersionUID = 4330003017885151975L;

    public EvaluationException(Number max) {
        super(max);
        getContext().addMessage(ValidationMessage.EVALUATIONS);
    }
}
