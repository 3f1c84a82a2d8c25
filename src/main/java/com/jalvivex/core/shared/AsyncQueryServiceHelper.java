/*
 * Callers put requests into a static priority queue and start this IntentService. Each intent
 * delivery takes one request off the queue on the worker thread, runs it against its
 * ContentResolver by op type, and sends the request back as a Message to its owner handler. The
 * queue lock is the only shared state, and caught failures leave a null result instead of stopping
 * delivery.
 */
package com.jalvivex.core.shared;

import app.calendar.async.AsyncQueryRequest;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.PriorityQueue;

/**
 * Runs queued content-resolver operations one at a time on the IntentService worker thread and
 * posts each result back to the handler supplied in its AsyncQueryRequest.
 */
public class AsyncQueryServiceHelper extends IntentService {
    /**
     * Shared by every caller and the worker; all access goes through synchronized on this queue,
     * and ordering comes from how AsyncQueryRequest compares (by dueTime).
     */
    public static final PriorityQueue pendingQueue = new PriorityQueue();

    /**
     * Stamps the request as due now, queues it under the lock, wakes a worker that may be waiting
     * in onHandleIntent, then starts the service so an intent is delivered for this request.
     */
    public static void enqueue(Context context, AsyncQueryRequest queryArgs) {
        queryArgs.dueTime = SystemClock.elapsedRealtime();
        PriorityQueue priorityQueue = pendingQueue;
        synchronized (priorityQueue) {
            priorityQueue.add(queryArgs);
            // notify ends a pending wait in onHandleIntent early so the new head can be taken.
            priorityQueue.notify();
        }
        try {
            // If startService throws, the exception is swallowed and the request stays queued
            // until a later delivery takes it.
            context.startService(new Intent(context, AsyncQueryServiceHelper.class));
        } catch (Exception ignored) {
        }
    }

    public AsyncQueryServiceHelper() {
        super("AsyncQueryServiceHelper");
    }

    /**
     * Takes exactly one request per intent and returns at once if the queue is already empty.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        AsyncQueryRequest queryArgs;
        PriorityQueue priorityQueue = pendingQueue;
        synchronized (priorityQueue) {
            do {
                PriorityQueue priorityQueue2 = pendingQueue;
                if (priorityQueue2.size() == 0) {
                    return;
                }
                // A single pending request is held back until it is due.
                if (priorityQueue2.size() == 1) {
                    // Remaining hold in ms; a dueTime 200 ms ahead of now gives wait(200). For
                    // requests stamped by enqueue this is zero or negative, so no wait happens.
                    long elapsedRealtime = ((AsyncQueryRequest) priorityQueue2.peek()).dueTime - SystemClock.elapsedRealtime();
                    if (elapsedRealtime > 0) {
                        try {
                            // wait releases the queue lock so enqueue can add and notify;
                            // afterwards the head is polled whether or not the full time passed.
                            priorityQueue2.wait(elapsedRealtime);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
                queryArgs = (AsyncQueryRequest) pendingQueue.poll();
            } while (queryArgs == null);
        }
        ContentResolver contentResolver = queryArgs.resolver;
        // A request with no resolver is dropped: no operation runs and no message reaches its
        // owner.
        if (contentResolver != null) {
            int opType = queryArgs.opType;
            // opType 1 is a query, 2 insert, 3 update, 4 delete and 5 applyBatch; any other value
            // still sends the message with result untouched.
            if (opType != 1) {
                if (opType == 2) {
                    try {
                        queryArgs.result = contentResolver.insert(queryArgs.uri, queryArgs.values);
                    } catch (Exception ignored) {
                        queryArgs.result = null;
                    }
                } else if (opType == 3) {
                    try {
                        queryArgs.result = contentResolver.update(queryArgs.uri, queryArgs.values, queryArgs.selection, queryArgs.selectionArgs);
                    } catch (Exception ignored) {
                        queryArgs.result = null;
                    }
                } else if (opType == 4) {
                    try {
                        queryArgs.result = contentResolver.delete(queryArgs.uri, queryArgs.selection, queryArgs.selectionArgs);
                    } catch (Exception ignored) {
                        queryArgs.result = null;
                    }
                } else if (opType == 5) {
                    try {
                        queryArgs.result = contentResolver.applyBatch(queryArgs.authority, queryArgs.operations);
                    } catch (SecurityException e) {
                        Log.e("AsyncQuery", e.toString());
                        queryArgs.result = null;
                    } catch (RemoteException e) {
                        Log.e("AsyncQuery", e.toString());
                        queryArgs.result = null;
                    } catch (OperationApplicationException e) {
                        Log.e("AsyncQuery", e.toString());
                        queryArgs.result = null;
                    }
                }
            } else {
                Cursor cursor = null;
                try {
                    Cursor queried = contentResolver.query(queryArgs.uri, queryArgs.projection, queryArgs.selection, queryArgs.selectionArgs, queryArgs.sortOrder);
                    if (queried != null) {
                        // Counting on the worker thread typically fills the cursor window here
                        // instead of on the owner's thread.
                        queried.getCount();
                    }
                    cursor = queried;
                } catch (Exception e) {
                    // cursor is still null at this point, so a failed query reports a null result.
                    Log.w("AsyncQuery", e.toString());
                }
                queryArgs.result = cursor;
            }
            // The message carries the token as what, the op type in arg1 and the whole AsyncQueryRequest
            // as obj.
            Message obtainMessage = queryArgs.owner.obtainMessage(queryArgs.token);
            obtainMessage.obj = queryArgs;
            obtainMessage.arg1 = queryArgs.opType;
            // Sent even when the operation failed, so the owner must accept a null result.
            obtainMessage.sendToTarget();
        }
    }
}
