package app.carousel

class DialogEntry(val dialogId: String)
