package handler;

import app.chat.AuthCallback;

/**
 * The interceptor of the first half of a split permission request (the permissions asked before
 * a held-back background one).
 */
public final class SplitRequestCallback implements AuthCallback {
}
