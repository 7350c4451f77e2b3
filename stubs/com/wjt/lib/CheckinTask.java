/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): runs an AsyncJob off the
 * main thread and hands its result to the job on the main thread.
 */
package com.wjt.lib;

import android.content.Context;
import android.os.AsyncTask;

public class CheckinTask extends AsyncTask<Object, Object, Object> {
  private final AsyncJob job;

  public CheckinTask(Context context, AsyncJob job) {
    this.job = job;
  }

  public void request() {
    executeOnExecutor(THREAD_POOL_EXECUTOR);
  }

  @Override
  protected Object doInBackground(Object... args) {
    return job.runInBackground();
  }

  @Override
  protected void onPostExecute(Object result) {
    job.onResult(result);
  }
}
