package ru.zendavex.viewmodels;

/**
 * A LiveData value that is to be handled once: getContentIfNotHandled gives it on the first call
 * only; the other getters read it without marking it handled.
 */
public class Event<T> {
    private final T content;
    private boolean handled;
    private final java.util.Set<Object> consumers = new java.util.HashSet<>();

    public Event(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public T getContent() {
        return content;
    }

    public T getData() {
        return content;
    }

    public T getResult() {
        return content;
    }

    public T getValue() {
        return content;
    }

    /** The content for each observer's first call, null after. */
    public synchronized T getContentIfNotHandled(Object observer) {
        return consume(observer);
    }

    public synchronized T consume(Object observer) {
        return consumers.add(observer) ? content : null;
    }
}
