package dispatch;

public interface Task {
    void run();
}
