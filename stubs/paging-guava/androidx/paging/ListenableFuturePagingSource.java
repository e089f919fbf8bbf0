// Stand-in for androidx.paging:paging-guava: a PagingSource whose pages come from a Guava ListenableFuture.
package androidx.paging;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ListenableFuturePagingSource<Key, Value> extends PagingSource<Key, Value> {
    public abstract ListenableFuture<LoadResult<Key, Value>> loadFuture(LoadParams<Key> params);

    @Override
    public Object load(LoadParams<Key> params, Continuation<? super LoadResult<Key, Value>> continuation) {
        SafeContinuation<LoadResult<Key, Value>> result = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        // Cancelling the calling coroutine leaves the future running here, where paging-guava
        // awaits it through kotlinx-coroutines-guava, which cancels the future.
        Futures.addCallback(loadFuture(params), new FutureCallback<LoadResult<Key, Value>>() {
            @Override
            public void onSuccess(LoadResult<Key, Value> page) {
                result.resumeWith(page);
            }

            @Override
            public void onFailure(Throwable t) {
                result.resumeWith(ResultKt.createFailure(t));
            }
        }, MoreExecutors.directExecutor());
        return result.getOrThrow();
    }
}
