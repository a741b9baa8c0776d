package pipeline

/** Takes the items of a pipeline. */
interface ItemConsumer {
    fun consume(item: Item)
}
