/*
 * Builds an Android Handler on a given Looper, synchronous or asynchronous as asked. From API 28
 * it gets the async one by calling Handler.createAsync through reflection. Earlier releases use
 * the (Looper, Callback, boolean) constructor, or a plain Handler if that constructor is absent.
 * The object's init builds a main-looper async handler and wraps it.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerFactory {

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    val createAsync = Handler::class.java.getDeclaredMethod(
                        "createAsync", Looper::class.java
                    )
                    createAsync.invoke(null, looper) as Handler
                }
                else -> {
                    // Before API 28 an async handler needs the (Looper, Callback, boolean) constructor
                    val constructor = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    } catch (e: NoSuchMethodException) {
                        // Returns from createHandler itself, so the caller gets a synchronous
                        // handler even though async was asked for.
                        return Handler(looper)
                    }
                    constructor.newInstance(looper, null, true)
                }
            }
        }
    }

    init {
        // Any throwable from the reflection or the wrapping leaves handler null, so it never
        // propagates out of object initialization.
        val handler = try {
            HandlerWrapper(
                createHandler(Looper.getMainLooper(), true), null, false
            )
        } catch (t: Throwable) {
            null
        }

        val mainThreadHandler = handler as HandlerCache?
    }

}
