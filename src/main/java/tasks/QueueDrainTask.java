package tasks;

import dispatch.SerialTaskQueue;
import dispatch.Task;

/**
 * Mode 1 is one pass over a SerialTaskQueue: it runs the next queued task while it holds draining.
 */
public final class QueueDrainTask implements Runnable {
    public final int mode;
    public final SerialTaskQueue queue;

    public QueueDrainTask(int i, SerialTaskQueue serialTaskQueue) {
        this.mode = i;
        this.queue = serialTaskQueue;
    }

    @Override
    public final void run() {
        SerialTaskQueue serialTaskQueue = this.queue;
        // A pass that finds another one running leaves; that one schedules a pass after it.
        if (!serialTaskQueue.draining.compareAndSet(false, true)) {
            return;
        }
        try {
            Task task = (Task) serialTaskQueue.queue.poll();
            if (task != null) {
                task.run();
            }
        } finally {
            serialTaskQueue.draining.set(false);
        }
        // Checked after letting go, so a task enqueued during the run is not left behind.
        if (!serialTaskQueue.queue.isEmpty()) {
            serialTaskQueue.executor.execute(new QueueDrainTask(1, serialTaskQueue));
        }
    }
}
