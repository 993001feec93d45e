package app.core.network.requests;

import android.content.Context;

import app.core.managers.AppSession;

/** Drops the server answers and images kept for the previous user or site. */
public class ClearCacheTask {

    private final Context context;

    public ClearCacheTask(Context context) {
        this.context = context;
    }

    public void execute() {
        AppSession.getInstance().setSessionData(null);
        RequestQueueManager.getInstance(context).clear();
    }
}
