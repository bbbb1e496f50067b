package app.view.placeholder;

import app.web.BufferTable;

/**
 * Declares no members; the emoji input connection casts the metadata list to this type.
 */
public final class PlaceholderFrame extends BufferTable {
}
