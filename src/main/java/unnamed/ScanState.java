/*
 * Plain mutable holder for a BaseViewHolder reference and four int fields.
 */
package unnamed;

public final class ScanState
{
	public BaseViewHolder cursor;
	public int column;
	public int line;
	public int depth;
	public int offset;
}
