package app.handler

import android.os.Handler

/**
 * Wraps a handler with an optional name, and whether work already on its thread runs at once.
 */
class HandlerWrapper(val handler: Handler, val name: String?, val invokeImmediately: Boolean) : HandlerCache
