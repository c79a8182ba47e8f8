/*
 * Supplies the atomic field operations its FutureAtomicHelper base needs through five
 * AtomicReferenceFieldUpdater instances. Node fields are written with lazySet, and the three graph
 * fields use compare-and-set loops.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterBackedQueueNode extends FutureAtomicHelper {
   public final AtomicReferenceFieldUpdater headUpdater;
   public final AtomicReferenceFieldUpdater tailUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;

   /**
    * Each updater must target the field its use expects: head for tryUpdateNode, tail for
    * tryUpdateEdge, value for tryUpdateValue, and next and thread for the node setters. The
    * parameter order differs from the field order.
    */
   public UpdaterBackedQueueNode(
      AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater tailUpdater, AtomicReferenceFieldUpdater valueUpdater
   ) {
      super(0);
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.headUpdater = headUpdater;
      this.tailUpdater = tailUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final void onNodeMerged(Node node, Node next) {
      // lazySet gives an ordered write without an immediate fence, so another thread may see the
      // new link late; the owner write below works the same way.
      this.nextUpdater.lazySet(node, next);
   }

   @Override
   public final void onNodeOwnerChanged(Node node, Thread owner) {
      this.threadUpdater.lazySet(node, owner);
   }

   // Each compare-and-set retries only while the field still holds the expected value.
   @Override
   public final boolean tryUpdateEdge(Graph graph, Edge old, Edge newEdge) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.tailUpdater;
         if (updater.compareAndSet(graph, old, newEdge)) {
            return true;
         }
      } while (updater.get(graph) == old);

      // This is reached once the tail no longer holds old, so false means another thread has
      // already replaced it.
      return false;
   }

   @Override
   public final boolean tryUpdateValue(Graph graph, Object old, Object newValue) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.valueUpdater;
         if (updater.compareAndSet(graph, old, newValue)) {
            return true;
         }
      } while (updater.get(graph) == old);

      return false;
   }

   @Override
   public final boolean tryUpdateNode(Graph graph, Node old, Node newNode) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.headUpdater;
         if (updater.compareAndSet(graph, old, newNode)) {
            return true;
         }
      } while (updater.get(graph) == old);

      return false;
   }
}
