/*
 * Keeps a last-in-first-out stack of runnable pairs in a Hilt view model, and posts one runnable
 * of the top pair through the injected main handler holder. Every method is synchronized, so
 * pushes and pops from different threads do not interleave on the stack.
 */
package app.deferred;

import android.util.Pair;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.util.MainHandlerHolder;

import java.util.Stack;

import javax.inject.Inject;

@HiltViewModel
public class DeferredRunnableViewModel extends ViewModel {
    /**
     * Set by the member injector; it must be set before either post method finds a runnable to
     * post.
     */
    public MainHandlerHolder handler;
    private Stack<Pair<Runnable, Runnable>> stack;

    @Inject public DeferredRunnableViewModel() {
        stack = new Stack<>();
    };

    public synchronized void push(Runnable first, Runnable second) {
        stack.push(new Pair<>(first, second));
    }

    public synchronized void postSecond(){
        Runnable second = null;
        if (stack.size() > 0)
            second = stack.pop().second;
        if(second != null){
            handler.handler.post(second);
            pop();
        }
    }

    public synchronized void postFirst(){
        Runnable first = null;
        if (stack.size() > 0)
            first = stack.pop().first;
        if(first != null){
            handler.handler.post(first);
        }
    }

    public synchronized void pop(){
        if (stack.size() > 0)
            stack.pop();
    }

}
