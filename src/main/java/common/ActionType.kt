package common

/**
 * HomeActivity reports HOME as its action type.
 */
enum class ActionType { NONE, HOME, ADD_ITEM }
