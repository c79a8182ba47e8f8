package unnamed;

public final class MessageQueue {

    public final VariableCollector queue = new VariableCollector();

    // Appends the message after the last element.
    public final void enqueue(Message m) {
        // Inserting at index size keeps messages in arrival order.
        queue.add(queue.size, m);
    }
}
