package tasks;

import dispatch.SerialTaskQueue;
import dispatch.Task;

/**
 * Mode 1 is one pass over a SerialTaskQueue: it runs the next queued task while it holds draining.
 */
public final class QueueDrainTask implements Runnable {
    public final int mode;
    public final SerialTaskQueue queue;

    public QueueDrainTask(int mode, SerialTaskQueue queue) {
        this.mode = mode;
        this.queue = queue;
    }

    @Override
    public final void run() {
        // A pass that finds another one running leaves; that one schedules a pass after it.
        if (!queue.draining.compareAndSet(false, true)) {
            return;
        }
        try {
            Task task = (Task) queue.queue.poll();
            if (task != null) {
                task.run();
            }
        } finally {
            queue.draining.set(false);
        }
        // Checked after letting go, so a task enqueued during the run is not left behind.
        if (!queue.queue.isEmpty()) {
            queue.executor.execute(new QueueDrainTask(1, queue));
        }
    }
}
