package dispatch;

public interface TaskQueue {
    void enqueue(Task task);
}
