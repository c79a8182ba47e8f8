package unnamed;

import java.util.ArrayList;

/**
 * Combines several token streams into a single stream that reads them one
 * after another.
 */
public final class TokenStreamSequence extends TokenStreamBase
{
	public final ParseErrorSource[] streams;

	public boolean pendingToken = false;

	/**
	 * Index of the next stream to switch to.
	 */
	public int index;

	/**
	 * streams[0] becomes the first delegate, so the array must be non-empty. index points to the
	 * next one.
	 */
	public TokenStreamSequence(ParseErrorSource[] streams)
	{
		super(streams[0]);
		this.streams = streams;
		this.index = 1;
	}

	/**
	 * Static factory method for creation sequences, to allow flattening
	 * of input, and avoid nested sequences.
	 */
	public static TokenStreamSequence createFlattened(BufferedTokenParser jp1, ParseErrorSource jp2)
	{
		// Only jp2 is flattened. jp1 is always kept as one element.
		if (!(jp2 instanceof TokenStreamSequence))
		{
			return new TokenStreamSequence(new ParseErrorSource[]{jp1, jp2});
		}

		ArrayList<ParseErrorSource> p = new ArrayList<ParseErrorSource>();
		p.add(jp1);
		if (jp2 instanceof TokenStreamSequence)
		{
			((TokenStreamSequence) jp2).gatherStreams(p);
		}
		else
		{
			p.add(jp2);
		}
		return new TokenStreamSequence(p.toArray(new ParseErrorSource[p.size()]));
	}

	@Override
	public final JsonToken nextToken()
	{
		if (delegate == null)
		{
			return null;
		}
		// Replays the delegate's current token once instead of advancing.
		if (pendingToken)
		{
			pendingToken = false;
			return delegate.currentToken();
		}

		JsonToken t = delegate.nextToken();
		if (t == null)
		{ // end of stream; switch to next (if have one)

			JsonToken t2;
			// Empty streams are skipped. null is returned only once the last stream is exhausted,
			// and delegate then stays on that last stream.
			do
			{
				if (index >= streams.length)
				{
					return null;
				}
				this.delegate = streams[index];
				++index;
				t2 = delegate.nextToken();
			}
			while (t2 == null);
			return t2;
		}
		return t;
	}

	@Override
	public final ParseErrorSource skipChildren()
	{
		// Advances through this.nextToken, so a structure may span stream boundaries. It stops at
		// the matching end or at the end of all streams.
		if ((delegate.currentToken() == JsonToken.START_OBJECT)
				|| (delegate.currentToken() == JsonToken.START_ARRAY))
		{
			int open = 1;
			while (true)
			{
				JsonToken t = nextToken();
				if (t == null)
				{
					return this;
				}
				if (t.isStructStart())
				{
					++open;
				}
				else if (t.isStructEnd())
				{
					if (--open == 0)
					{
						return this;
					}
				}
			}
		}
		return this;
	}

	public final void gatherStreams(ArrayList<ParseErrorSource> p)
	{
		// only the current stream and the ones not yet reached
		int offset = index - 1;
		for (int i = offset; i < streams.length; ++i)
		{
			ParseErrorSource a = streams[i];
			if (a instanceof TokenStreamSequence)
			{
				((TokenStreamSequence) a).gatherStreams(p);
			}
			else
			{
				p.add(a);
			}
		}
	}

	@Override
	public final void close()
	{
		// Closes the current stream and every later one, advancing index to the end.
		while (true)
		{
			delegate.close();
			if (index >= streams.length)
			{
				break;
			}
			this.delegate = streams[index];
			++index;
		}
	}
}
