package app.view.placeholder;

import app.web.BufferTable;

/**
 * Declares no members; a flatbuffer table such as emoji metadata, read through BufferTable.
 */
public final class PlaceholderFrame extends BufferTable {
}
