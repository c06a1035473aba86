/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.cyvoro.elester;

class ElomWiseFileListModel$1 {
}
