package app.handler

/**
 * A handler kept for reuse, such as the main thread's one that HandlerFactory builds.
 */
interface HandlerCache
