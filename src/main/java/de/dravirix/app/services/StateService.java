/*
 * Keeps a registry in which callers register a subject under a name, later look it up by that name
 * and remove it when done. Push state is not stored; it is read from the system's notification
 * setting on every call.
 */
package de.dravirix.app.services;

import android.app.NotificationManager;
import android.content.Context;

import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App state shared by the script layer and its host: whether push is enabled, and the subjects through which a
 * dialog answers, by the dialog's "publisherName".
 */
@Singleton
public class StateService {
    private final Context context;
    /**
     * ConcurrentHashMap lets threads register and look up at the same time. It rejects a null name
     * or subject with NullPointerException, and a second subject under one name replaces the
     * first.
     */
    private final Map<String, Subject<HashMap>> publishSubjects = new ConcurrentHashMap<>();

    @Inject
    public StateService(Context context) {
        this.context = context;
    }

    public boolean isPushEnable() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    public void addPublishSubject(Subject<HashMap> subject, String publisherName) {
        publishSubjects.put(publisherName, subject);
    }

    public void removePublishSubject(String publisherName) {
        publishSubjects.remove(publisherName);
    }

    /** The subject a dialog's answer goes to; null when nothing waits for it. */
    public Subject<HashMap> getPublishSubject(String publisherName) {
        return publishSubjects.get(publisherName);
    }
}
