/*
 * Accepts tasks into a lock-free concurrent queue and, for every enqueue, submits a QueueDrainTask
 * bound to this instance to the executor. The draining flag starts false and is shared with that
 * task.
 */
package dispatch;

import tasks.QueueDrainTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SerialTaskQueue implements TaskQueue {
    public final ExecutorService executor;
    public final ConcurrentLinkedQueue queue;
    public final AtomicBoolean draining;

    public SerialTaskQueue(ExecutorService executor) {
        this.executor = executor;
        this.queue = new ConcurrentLinkedQueue<>();
        this.draining = new AtomicBoolean(false);
    }

    @Override
    public final void enqueue(Task task) {
        // The task is in the queue before the drain is submitted, so that drain can already find
        // it.
        queue.add(task);
        // Schedule a pass over the queued tasks on the executor.
        QueueDrainTask drain = new QueueDrainTask(1, this);
        executor.execute(drain);
    }
}
