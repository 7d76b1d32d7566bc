// Stand-in for the Flutter engine's DartExecutor: the engine's BinaryMessenger, with no Dart VM behind it.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor : BinaryMessenger()
