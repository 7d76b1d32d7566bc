/*
 * Called with a new engine, it adds three plugins one after another. Each add attaches that plugin
 * to the engine, and the engine's plugin list keeps this order.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new com.mitaza.bld_ferris_wheel.BldFerrisWheelPlugin());
    flutterEngine.getPlugins().add(new com.quavania.baidu_faceauth_flutter.BaiduFaceauthFlutterPlugin());
    flutterEngine.getPlugins().add(new com.quavania.desede_flutter_plugin.DesedeFlutterPlugin());
  }
}
