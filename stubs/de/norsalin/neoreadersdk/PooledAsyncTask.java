// Stand-in for the NeoReader barcode SDK's PooledAsyncTask: an AsyncTask run on the shared pool.
package de.norsalin.neoreadersdk;

import android.os.AsyncTask;

public abstract class PooledAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /** Runs the task on AsyncTask's thread pool and returns it. */
    @SafeVarargs
    public final PooledAsyncTask<Params, Progress, Result> executePooled(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        return this;
    }
}
