/*
 * Answers Flutter channel messages about CameraX ResolutionStrategy, with variant choosing the
 * operation: create a strategy from a size and fallback rule, create the highest-available
 * default, or read back a strategy's bound size or fallback rule. Each handler casts its
 * arguments, does its work inside a try, and replies with either a one-element result list or a
 * three-element error list. The two create paths hand the new strategy, with the caller's Long
 * identifier, to an object reached through api.
 */
package io.flutter.plugins.camerax

import android.util.Log
import android.util.Size
import androidx.camera.core.resolutionselector.ResolutionStrategy
import io.flutter.plugin.common.BasicMessageChannel

/**
 * variant is fixed per instance. Values above 2 and negatives all route to the fallback-rule
 * reader.
 */
class ResolutionStrategyHandler(@JvmField val api: h, @JvmField val variant: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (variant) {
      0 -> handleCreate(message, reply)
      1 -> handleCreateDefault(message, reply)
      2 -> handleSize(message, reply)
      else -> handleFallbackRule(message, reply)
    }
  }

  private fun handleCreate(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val owner = api
    val args = message as List<*>
    // The argument casts are outside the try, so a malformed message throws instead of producing
    // an error reply.
    val cameraSelectorIdArg = args[0] as Long
    val resolutionSizeArg = args[1] as Size
    val fallbackRuleArg = args[2] as ResolutionStrategyFallbackRule

    val wrapped = run {
      try {
        val cameraSelector = owner.a.c as s_2
        // Maps the fallback rule to its integer constant; unknown rules become -1.
        var value = when (fallbackRuleArg) {
          ResolutionStrategyFallbackRule.NONE -> 0
          ResolutionStrategyFallbackRule.CLOSEST_HIGHER_THEN_LOWER -> 1
          ResolutionStrategyFallbackRule.CLOSEST_HIGHER -> 2
          ResolutionStrategyFallbackRule.CLOSEST_LOWER_THEN_HIGHER -> 3
          ResolutionStrategyFallbackRule.CLOSEST_LOWER -> 4
          else -> -1
        }
        // For example, 1920x1080 with CLOSEST_LOWER gives ResolutionStrategy(1920x1080, 4).
        // UNKNOWN passes -1, and any exception the constructor throws becomes an error reply.
        val strategy = ResolutionStrategy(resolutionSizeArg, value)
        cameraSelector.c(cameraSelectorIdArg, strategy)
        listOf(null)
      } catch (exception: Throwable) {
        // The error reply holds the exception's simple class name, its toString, and its cause
        // followed by the stack trace.
        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
      }
    }
    reply.reply(wrapped)
  }

  private fun handleCreateDefault(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val owner = api
    val args = message as List<*>
    val cameraSelectorIdArg = args[0] as Long

    val wrapped = run {
      try {
        val cameraSelector = owner.a.c as s_2
        // This is a single shared constant, so every default create registers the same instance.
        val strategy = ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY
        cameraSelector.c(cameraSelectorIdArg, strategy)
        listOf(null)
      } catch (exception: Throwable) {
        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
      }
    }
    reply.reply(wrapped)
  }

  private fun handleSize(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val owner = api
    val args = message as List<*>
    val pigeonInstanceArg = args[0] as ResolutionStrategy

    val wrapped = run {
      try {
        owner.javaClass
        // A strategy without a bound size replies [null].
        listOf(pigeonInstanceArg.boundSize)
      } catch (exception: Throwable) {
        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
      }
    }
    reply.reply(wrapped)
  }

  private fun handleFallbackRule(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val owner = api
    val args = message as List<*>
    val pigeonInstanceArg = args[0] as ResolutionStrategy

    val wrapped = run {
      try {
        owner.javaClass
        val fallbackRuleArgument = pigeonInstanceArg.fallbackRule
        // This reverses the mapping in handleCreate, so a strategy created with CLOSEST_HIGHER
        // reads back as CLOSEST_HIGHER. Integers outside 0 to 4 read as UNKNOWN.
        val result = when (fallbackRuleArgument) {
          0 -> ResolutionStrategyFallbackRule.NONE
          1 -> ResolutionStrategyFallbackRule.CLOSEST_HIGHER_THEN_LOWER
          2 -> ResolutionStrategyFallbackRule.CLOSEST_HIGHER
          3 -> ResolutionStrategyFallbackRule.CLOSEST_LOWER_THEN_HIGHER
          4 -> ResolutionStrategyFallbackRule.CLOSEST_LOWER
          else -> ResolutionStrategyFallbackRule.UNKNOWN
        }
        listOf(result)
      } catch (exception: Throwable) {
        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
      }
    }
    reply.reply(wrapped)
  }
}
