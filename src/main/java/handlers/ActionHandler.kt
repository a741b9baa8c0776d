package handlers

/** Marks a class that handles the app's actions; it has no members of its own. */
interface ActionHandler
