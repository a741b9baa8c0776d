package pipeline

/** One item passed along a pipeline. */
open class Item
