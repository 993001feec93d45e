package app.core.network.requests;

import android.content.Context;

import app.core.managers.NavigationHelper;

/** Forgets the previous user's passengers and payment amounts. */
public class ClearSessionTask {

    private final Context context;

    public ClearSessionTask(Context context) {
        this.context = context;
    }

    public void execute() {
        NavigationHelper.getInstance().clearUserData(context);
    }
}
