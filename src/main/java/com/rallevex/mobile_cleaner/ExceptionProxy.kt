/*
 * Posts a task to the main looper that calls Looper.loop() inside an endless loop. Exceptions
 * thrown while main-thread messages are handled then reach this catch block instead of ending the
 * thread.
 */
package com.rallevex.mobile_cleaner

import android.os.Handler
import android.os.Looper

/**
 * 吞掉 MaterialShapeDrawable.drawCompatShadow 抛出的空指针异常，其余异常照常抛出
 */
object ExceptionProxy {
    fun init() {
        Handler(Looper.getMainLooper()).post {
            while (true) {
                try {
                    Looper.loop()
                } catch (throwable: Throwable) {
                    when (throwable) {
                        is NullPointerException -> {
                            if (throwable.stackTraceToString()
                                    .contains("com.google.android.material.shape.MaterialShapeDrawable.drawCompatShadow")
                            )
                                // Re-entering Looper.loop() resumes processing the remaining
                                // main-thread messages.
                                continue
                            else
                                throw throwable
                        }
                        else -> throw throwable
                    }
                }
            }

        }
    }
}
