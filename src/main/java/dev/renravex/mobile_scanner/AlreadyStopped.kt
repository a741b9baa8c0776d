package dev.renravex.mobile_scanner

/** The scanner was already stopped. */
class AlreadyStopped : Exception()
