/*
 * Supplies the widget list's RemoteViewsFactory, giving WidgetItemsFactory the application context
 * and the intent that carries the widget ID.
 */
package com.cyneto.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.core.widget.WidgetItemsFactory;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new WidgetItemsFactory(this.getApplicationContext(), intent));
    }
}
