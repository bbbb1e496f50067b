/*
 * Declares no members; all of its behaviour comes from BufferTable.
 */
package app.view.placeholder;

import app.web.BufferTable;

public final class PlaceholderView extends BufferTable {
}
