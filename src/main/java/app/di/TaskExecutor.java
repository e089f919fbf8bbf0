package app.di;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Класс {@link TaskExecutor} представляет собой обёртку для {@link ThreadPoolExecutor}.
 * Предназначен для обеспечения многопоточного выполнения задач {@link Runnable}
 * в приложении.
 */
public class TaskExecutor {

    /**
     * Очередь задач, ожидающих выполнения в пуле потоков.
     */
    private BlockingQueue workQueue = new LinkedBlockingQueue<>();

    /**
     * Пул потоков для выполнения задач.
     */
    private ThreadPoolExecutor executor =  new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),        // Базовое количество потоков.
            Runtime.getRuntime().availableProcessors() * 2,    // Максимальное количество потоков (в 2 раза больше доступных ядер процессора).
            20,                                                // Время жизни неактивных потоков в секундах.
            TimeUnit.SECONDS,                                  // Единица измерения времени жизни.
            workQueue                                          // Очередь задач.
    );

    /**
     * Запускает указанную задачу на выполнение в пуле потоков.
     *
     * @param runnable Задача, реализующая интерфейс {@link Runnable}, которая должна быть выполнена.
     */
    public void execute(Runnable runnable) {
        // The queue is unbounded, so offers never fail. The pool therefore stays at the core
        // thread count, and extra tasks wait in the queue. The 20-second idle timeout and the
        // doubled maximum only apply above core size.
        executor.execute(runnable);
    }

    /**
     * Возвращает сам пул потоков {@link ThreadPoolExecutor}.
     *
     * @return Объект {@link ThreadPoolExecutor}, используемый для управления потоками.
     */
    public ThreadPoolExecutor getExecutor() {
        // This returns the live pool, not a copy. Shutting it down makes later execute calls throw
        // RejectedExecutionException.
        return executor;
    }
}
