package contract

/** The contract the shared helper classes (GeneralUtils) declare; it asks for no members. */
interface UtilityContract
