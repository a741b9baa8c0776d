package dev.renravex.mobile_scanner

/** The scanner was already paused. */
class AlreadyPaused : Exception()
