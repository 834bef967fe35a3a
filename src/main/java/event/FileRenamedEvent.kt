/*
 * Holds two nullable paths, set once at construction; nothing else.
 */
package event

class FileRenamedEvent(val oldPath: String?, val newPath: String?)
