package com.mitaza.biu_app

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app (see README): launches MainActivity and, playing the Dart side, sends one method call given by
 * -Dchannel, -Dmethod and -Dargs (a JSON object, optional), then prints the reply.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val args = System.getProperty("args")?.let { JSONObject(it) }
        val arguments = args?.keys()?.asSequence()?.associateWith { args.get(it) }
        val reply = launch().dart.call(System.getProperty("channel"), System.getProperty("method"), arguments)
        println("reply: ${reply.text ?: "none yet"}")
    }
}
