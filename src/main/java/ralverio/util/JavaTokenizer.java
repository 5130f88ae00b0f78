package ralverio.util;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

// Class to read an input stream and turn it into java tokens
public class JavaTokenizer implements TokenSource {
    /**
     * Up to this many characters before a refill survive it, so unreadChar can step back across
     * the refill.
     */
    private static final int MINKEEP = 4;
    private static final int MINBUFSIZE = MINKEEP + 8192;

    private String fileName;		// File name
    private Reader reader;		// File object

    private TokenSource source;		// Source of Tokens
    private SourceLocation origin;	// Loc. where included from

    private int keepSize;		// Size of beginning buffer
					// that does not get flushed
    private int bufSize;		// Size of regular buffer

    private char[] buf;			// input chars in buffer
    private int pos;			// Position of char to be read from buf
    private int minPos;			// position min can be to allow pushback
    private int limit;			// invarient is limit>minPos && limit>=pos
    private int consumed;		// # chars consumed
					// a.k.a. offset from file start

    private boolean readerOpen;		// True if reader is a valid file

    private int line;			// Line number
    private int lineStart;		// Offset to start of line

    /**
     * Bit 1 marks whitespace or a comment before the token and bit 2 a line break. It is reset to
     * 0 after each returned token.
     */
    private int tokenFlags;		// Flags for following token

    private Token lastToken;		// last token, used in nextLine()
    private Token pushedBack;		// Last token pushed back

    private TxtReadException warning;	// Warning encountered while scanning

    // Create a tokenizer that reads from a string
    public JavaTokenizer(String name, String s) throws TxtReadException {
	fileName = name;

	if(s == null)
	    throw new TxtReadException(fileName, "File not found");

	readerOpen = false;

	keepSize = 0;
	// The whole string is the buffer with no kept area, so offsets equal pos and there is never a
	// refill.
	buf = s.toCharArray();
	bufSize = buf.length;
	consumed = bufSize;

	minPos = 0;
	limit = bufSize;
	pos = 0;

	line = 1;
	// Only the first token sees this value, because every returned token resets the flags.
	tokenFlags = Token.FLAG_OTHER;		// Initial token flags
    }

    // create tokenizer for file named fname
    public JavaTokenizer(String fname) throws TxtReadException {
	openFile(fname);
    }

    // create tokenizer for file named fname, called from within file loc..
    public JavaTokenizer(String fname, SourceLocation loc, TokenSource s)
	throws TxtReadException
    {
	source = s;
	origin = loc;
	openFile(fname);
    }

    // Open a file
    private void openFile(String fname) throws TxtReadException {
	fileName = fname;
	try {
	    reader = new FileReader(fileName);
	} catch (FileNotFoundException e) {
	    throw new TxtReadException(
		new SourceLocation(fileName, origin),
		"File not found");
	}
	readerOpen = true;

	consumed = 0;				// Nothing consumed yet

	keepSize = MINKEEP;
	// The buffer is 4 kept characters followed by 8192 for each read.
	bufSize = MINBUFSIZE - MINKEEP;

	buf = new char[bufSize + keepSize];
	minPos = keepSize;
	limit = minPos;
	pos = limit;

	line = 1;
	tokenFlags = Token.FLAG_OTHER;		// Initial token flags
    }

    // Return name of file input is from
    public String getFileName() {
	return fileName;
    }

    // offset of next char from beginning of file
    public int getOffset() {
	// consumed counts every character read into buf, and limit - pos of them are still unread.
	// Example: after reads of 8192 and 1808, limit 1812 and pos 100 give 10000 + 100 - 1812 =
	// 8288.
	return consumed + pos - limit;
    }

    // Read more characters into the buffer.
    // - pos must be limit or less
    // - minPos must be less than position of any needed prior chars
    //
    // What it does
    // 1) If prior chars are needed, sets minPos so they are safe.
    // 2) if buffer is full flush prior characters
    //
    // Return True if safely in buffer or false if end of file reached.
    // Throw TxtReadException if IO exception occours.
    private boolean fillBuffer() throws TxtReadException {
	int amt;


	// Nothing more to read once the reader is exhausted or absent
	if(!readerOpen)
	    return false;

	if(pos < limit)
	    return true;

	// Flush prior chars
	if(limit > keepSize) {

	    // Calculate where new minPos should goto
	    // 1) compute offset, how far it could beyond minPos of prior.
	    // 2) set new minPos at beginning of buf or at offset.

	    // Offset from current buffer position of previous minPos
	    pos = minPos;
	    // Moves the old minPos..limit span so it ends at keepSize. If the span is longer than
	    // keepSize, only its last keepSize characters are kept, from index 0. Example: limit 6 and
	    // minPos 4 give minPos 2, copying buf[4..5] to buf[2..3].
	    minPos = keepSize - (limit - minPos);

	    // Max offset where minPos needs to be
	    if(minPos < 0) {
		minPos = 0;
		pos = limit - keepSize;
	    }

	    // Copy prior characters down to new minPos Location
	    amt = minPos;
	    while (amt < keepSize)
		buf[amt++] = buf[pos++];
	}

	amt = pos = limit = keepSize;

	try {
	    amt = reader.read(buf, amt, bufSize);

	    // A read of 0 or -1 ends the input, and the reader is closed and not read again.
	    if(amt > 0) {
		limit += amt;
		consumed += amt;
	    }
	    else {
		readerOpen = false;
		reader.close();
	    }

	} catch (IOException e) {
	    throw new TxtReadException(
		new SourceLocation(fileName, origin),
		"IO Exception, " + e.getMessage());
	}

	return readerOpen;
    }

    // Read the next character from the stream, if at end return -1,
    // if end of file already reached, throw syntax error.
    public int readChar() throws TxtReadException {
	int cc;

	if (pos < limit || fillBuffer()) {
	    cc = buf[pos++];
	}
	else {
	    // The first read past the end returns -1 and moves pos beyond limit, so one unreadChar
	    // restores the end state. A second read throws.
	    if(pos > limit)
		throw new TxtReadException(
		    new SourceLocation(fileName, origin),
		    "Cannot read after end of file");

	    ++pos;
	    cc = -1;
	}
	return cc;
    }

    // Backup one character in stream, error if too many puts.
    public void unreadChar() throws TxtReadException {
	if(pos <= minPos)
	    throw new TxtReadException(
		new SourceLocation(fileName, origin),
		"unreadChar: prevbuf overflow");

	--pos;
    }

    // getLine: return line number of next character to be read.
    public int getLine() {
	return line;
    }

    // getColumn: return column number of next character to be read.
    public int getColumn() {
	// Zero-based: lineStart is the offset just after the line break, so the first character of a
	// line is column 0.
	return consumed + pos - limit - lineStart;
    }

    // Return location information.  If pos/limit already moved beyond
    // line, derive left over offset less line start to generate column.
    public SourceLocation getLocation() {
	return new SourceLocation(fileName, line, getColumn(), origin);
    }

    ///////////////////////////////////////////////////////////////////////////

    // isWhitespace: Check if character is whitespace
    public static boolean isWhitespace(int c) {
	// Line breaks are excluded so that lines are counted only through consumeLineBreak.
	if(c < 0 || c > 32)
	    return false;
	switch(c) {
	case ' ':
	case '\t':
	case 11:
	case '\f':
	    return true;
	}
	return false;
    }

    public static boolean isNewline(int c) {
	return (c == '\n') || (c == '\r');
    }

    // Skip over linebreak, incrementing line number as needed
    // Return true if could skip a linebreak starting at given character
    public boolean consumeLineBreak(int c) throws TxtReadException {

	if(c == '\n') {
	    ++line;
	    lineStart = getOffset();
	    return true;
	}

	// A lone '\r' and the pair "\r\n" each count as one line.
	if (c == '\r') {
	    if(readChar() != '\n')
		unreadChar();
	    ++line;
	    lineStart = getOffset();
	    return true;
	}

	return false;
    }

    // Read the next character, but treat \ and line break as white space
    public int readNextChar() throws TxtReadException {
	int c;

	// A backslash followed by a line break is a continuation. Both are skipped but the line still
	// counts, and this applies inside string constants too.
	while((c = readChar()) == '\\') {
	    if(consumeLineBreak(readChar()))
		continue;
	    unreadChar();
	    break;
	}
	return c;
    }

    // Push the last read character back
    public void pushBack() throws TxtReadException {
	unreadChar();
    }

    // skipComment:
    // If a comment just return, otherwise push newChar back in buffer.
    // On entry cc is first character read if it was a slash '/'
    // '/' '/' [ -'\n' ]* [ '\r' ] '\n'
    // '/' '*' ( ('*')* ( '*' '/' | ( '\n' | [ ^'*' / '\n' ] )* ) )* '*'* '*' '/'
    public boolean skipComment(int cc) throws TxtReadException {
	int c;

	if(cc != '/')
	    return false;

	c = readNextChar();

	if(c == '/') {
	    // Line comment
	    for (;;) {
		c = readNextChar();
		if(isNewline(c) || c == -1)
		    break;
	    }
	    // Leaves the line break or the end unread, so nextToken counts the line and sets the
	    // line-break flag.
	    pushBack();
	    return true;
	}

	if (c == '*') {
	    int startline = line;

	    // block comment
	    c = readNextChar();
	    for (;;) {
		if(c == -1)
		    throw new TxtReadException(
			new SourceLocation(fileName, startline, origin),
			"Unterminated Comment");
		if(consumeLineBreak(c)) {
		    c = readNextChar();
		    continue;
		}

		if(c == '*') {
		    c = readNextChar();
		    if(c == '/')
			break;
		} else
		    c = readNextChar();
	    }
	    return true;
	}

	// The character after '/' goes back to the stream, so the caller's '/' stays the current
	// character.
	pushBack();
	return false;
    }

    // set Current Position, filename may be null to use last
    public void setPosition(int ln, String fname) {
	int delta = ln - line;
	line = ln;

	if(fname != null)
	    fileName = fname;

	if(pushedBack != null) {
	    SourceLocation loc = pushedBack.getLocation();

	    // Shifts a pushed-back token by the same amount. Example: line 10 set to 100 moves a token
	    // at line 11 to 101.
	    loc.update(loc.getLine() + delta, fname);
	}
    }

    // return next token
    public Token nextToken() throws TxtReadException {
	int cc;
	StringBuffer outb;
	char qchar;
	SourceLocation loc;

	if(pushedBack != null) {
	    lastToken = pushedBack;
	    pushedBack = null;
	    tokenFlags = 0;
	    return lastToken;
	}

	// Skip Whitespace and comments

	cc = readNextChar();

	// Alternates between skipping whitespace and comments and skipping line breaks. -1 is neither,
	// so the end of input stops the loop.
	for(;;) {
	    if(isWhitespace(cc) || skipComment(cc)) {
		do {
		    cc = readNextChar();
		} while(isWhitespace(cc) || skipComment(cc));
		tokenFlags |= Token.FLAG_SPACE;	// Whitespace before token
	    }

	    if(consumeLineBreak(cc)) {
		tokenFlags |= Token.FLAG_NEWLINE;	// Line break before token
		cc = readNextChar();
	    }
	    else
		break;
	}

	// Have non white space character in cc

	loc = getLocation();

	if(cc == -1) {
	    lastToken = new EofToken(loc, tokenFlags, source);
	    tokenFlags = 0;
	    return lastToken;
	}

	// After the first character, only identifier-start characters and ASCII 0-9 continue the name.
	if(Character.isJavaIdentifierStart((char)cc)) {
	    outb = new StringBuffer();
	    do {
		outb.append((char)cc);
		if((cc = readNextChar()) == -1)
		    break;
	    } while(Character.isJavaIdentifierStart((char)cc)
		    || (cc >= '0' && cc <= '9'));
	    pushBack();

	    lastToken = new StringToken2(loc, tokenFlags, outb.toString());
	    tokenFlags = 0;
	    return lastToken;
	}

	// Quotes are left out of the text. An escape keeps the backslash and the next character, so an
	// escaped quote does not end the constant.
	if (cc == '"' || cc == '\'') {
	    qchar = (char)cc;
	    outb = new StringBuffer();
	    for (;;) {
		if((cc = readNextChar()) == -1) {
		    TxtReadException exc = new TxtReadException(loc,
		         "Unterminated string or character constant");

		    // The first line-break warning is kept for the tokenizer's life. When one exists it is
		    // thrown, with the error chained behind it.
		    if(warning != null) {
			warning.chainTo(exc);
			throw warning;
		    }
		    throw exc;
		}

		if(cc == qchar)
		    break;

		if(isNewline(cc)) {
		    if(warning == null)
			warning = new TxtReadException(loc,
			       "Warning: String or character constant with line break");

		    // For "\r\n" both characters go into the text, and the line is counted once.
		    if(cc == '\r') {
			if(readNextChar() != '\n')
			    pushBack();
		        else {
			    outb.append((char)cc);
			    cc = '\n';
			}
		    }
		    ++line;
		    lineStart = getOffset();
		}
		else if(cc == '\\') {
		    outb.append((char)cc);	// Keep the escape character

		    if((cc = readNextChar()) == -1) {
			TxtReadException exc = new TxtReadException(loc,
			       "Unterminated string or character constant");
			if(warning != null) {
			    warning.chainTo(exc);
			    throw warning;
			}
			throw exc;
		    }
		}
		outb.append((char)cc);
	    }
	    lastToken = new StringToken(loc, tokenFlags, qchar, outb.toString());
	    tokenFlags = 0;
	    return lastToken;
	}

	// Only ASCII digits are collected, so "3.5" gives number 3, char '.', number 5.
	if (cc >= '0' && cc <= '9') {
	    outb = new StringBuffer();
	    do {
		outb.append((char)cc);
		if((cc = readNextChar()) == -1)
		    break;
	    } while (cc >= '0' && cc <= '9');
	    pushBack();

	    lastToken = new NumberToken(loc, tokenFlags, outb.toString());
	    tokenFlags = 0;
	    return lastToken;
	}

	// Any other character, operators included, becomes a one-character token.
	lastToken = new CharToken(loc, tokenFlags, (char)cc);
	tokenFlags = 0;
	return lastToken;
    }

    // Push back the last token so the next call to nextToken() returns it again.
    public void nextLine() throws TxtReadException {
	// Only one token can be pushed back, since lastToken is cleared here until the next nextToken.
	if(lastToken != null) {
	    pushedBack = lastToken;
	    lastToken = null;
	} else
	    throw new TxtReadException(getLocation(), "Missing Token to unread");
    }
}
