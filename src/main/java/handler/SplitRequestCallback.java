package handler;

import app.chat.AuthCallback;

/**
 * The interceptor of both halves of a split permission request (the permissions asked before a
 * held-back background one, then that one).
 */
public final class SplitRequestCallback implements AuthCallback {
}
