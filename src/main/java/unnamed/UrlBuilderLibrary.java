/*
 * A URL builder that parses text into its parts, rebuilds URL text from them, and produces an
 * okhttp3 HttpUrl. parse fills scheme, userinfo, host, port, path segments, query and fragment,
 * and may take missing parts from a base URL. toString joins the current fields back into text.
 * build runs each part through ResourceCodecAdapter.decodeUrlComponent and hands the results, plus
 * that text, to the HttpUrl constructor. All three methods read and write the same mutable fields,
 * so a builder is filled by parse or by direct assignment before build or toString is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The URL-builder side of UrlBuilder (a copy of OkHttp's HttpUrl.Builder, type 4), moved here
 * lines intact so that the widget callback side compiles. Left out of the build: its helpers are
 * library internals that this project does not hold.
 */
final class UrlBuilderLibrary
{
    /**
     * Set to 4 by the only constructor and never reassigned, so toString always builds URL text
     * instead of deferring to Object.toString.
     */
    public final int type;
    public String username;
    public String password;
    /**
     * -1 means no explicit port; defaultPort then picks one from the scheme.
     */
    public int port;
    /**
     * Always a list of strings, the path split at slashes; the empty string marks an empty last
     * segment, as in a trailing slash.
     */
    public final Object pathSegments;
    /**
     * When set, a flat list that alternates names and values; a null value is a name without '='.
     */
    public Object queryNamesAndValues;
    public String scheme;
    public String host;
    public Object fragment;

    public UrlBuilderLibrary()
    {
        // The path starts as the single segment "", which toString renders as "/".
        type = 4;
        username = "";
        password = "";
        port = -1;
        pathSegments = new ArrayList<>();
        ((ArrayList) pathSegments).add("");
    }

    public HttpUrl build()
    {
        // Without a scheme or host no HttpUrl can be made, so build reports the error and returns
        // null.
        if (scheme == null)
        {
            _QCodec.reportError("scheme == null");
            return null;
        }
        String s = ResourceCodecAdapter.decodeUrlComponent(username, 0, 0, 7);
        String s1 = ResourceCodecAdapter.decodeUrlComponent(password, 0, 0, 7);
        if (host == null)
        {
            _QCodec.reportError("host == null");
            return null;
        }
        // The port passed on is the explicit one or the scheme default, so a builder with port -1
        // and scheme "https" yields 443.
        int i1 = defaultPort();
        ArrayList list = (ArrayList) pathSegments;
        ArrayList arraylist = new ArrayList<>(list.size());
        int k = list.size();
        for (int i = 0; i < k; i++)
        {
            String s4 = (String)list.get(i);
            arraylist.add(ResourceCodecAdapter.decodeUrlComponent(s4, 0, 0, 7));
        }

        // Each query entry goes through decodeUrlComponent with mode 3 rather than the 7 used for
        // the other parts; null values stay null so value-less names survive.
        ArrayList queryList = (ArrayList) queryNamesAndValues;
        ArrayList arraylist1;
        if (queryList != null)
        {
            arraylist1 = new ArrayList<>(queryList.size());
            int l = queryList.size();
            for (int j = 0; j < l;)
            {
                String s5 = (String)queryList.get(j);
                String s2;
                if (s5 != null)
                {
                    s2 = ResourceCodecAdapter.decodeUrlComponent(s5, 0, 0, 3);
                } else
                {
                    s2 = null;
                }
                arraylist1.add(s2);
                j++;
            }
        } else
        {
            arraylist1 = null;
        }
        String s3;
        if (fragment != null)
        {
            s3 = ResourceCodecAdapter.decodeUrlComponent((String) fragment, 0, 0, 7);
        } else
        {
            s3 = null;
        }
        // The builder's own text form, from toString, is passed as the URL's full string.
        String s6 = toString();
        return new HttpUrl(scheme, s, s1, host, i1, arraylist, arraylist1, s3, s6);
    }

    /**
     * An explicit port wins; otherwise "http" gives 80, "https" gives 443, and any other scheme
     * gives -1.
     */
    public int defaultPort()
    {
        if (port != -1)
        {
            return port;
        }
        String s = scheme;
        // Calling getClass on scheme throws NullPointerException when scheme is null, before the
        // switch is reached.
        s.getClass();
        int result = -1;
        switch (s)
        {
            case "http":
                result = 80;
                break;
            case "https":
                result = 443;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Parses s, which may be relative to base. On a bad scheme, port or host it logs through
     * ExceptionLogger or _QCodec and returns early, so the fields may already be partly updated.
     */
    public void parse(HttpUrl base, String s)
    {
        ArrayList list2 = (ArrayList) pathSegments;
        // A null input throws NullPointerException here, before any field changes.
        s.getClass();
        // touches the helper class so it is initialised before use
        byte[] emptyBytes = EmptyBytes.EMPTY;
        // pos and limit bound the part of s that is parsed; every later index stays inside this
        // window.
        int pos = EmptyBytes.trimStart(0, s.length(), s);
        int limit = EmptyBytes.trimEnd(pos, s.length(), s);
        int schemeDelimiter;
        label0:
        {
            // A scheme needs an ASCII letter, then letters, digits, '+', '-' or '.', then ':'. For
            // "http:x" the loop stops at the ':' at index 4 and jumps out of label0 with
            // schemeDelimiter set; a "/" or a missing colon falls through to -1.
            if (limit - pos >= 2)
            {
                char c1 = s.charAt(pos);
                if (StringUtils2.compareChars(c1, 97) >= 0 && StringUtils2.compareChars(c1, 122) <= 0
                        || StringUtils2.compareChars(c1, 65) >= 0 && StringUtils2.compareChars(c1, 90) <= 0)
                {
                    for (schemeDelimiter = pos + 1; schemeDelimiter < limit; schemeDelimiter++)
                    {
                        char c2 = s.charAt(schemeDelimiter);
                        if (('a' > c2 || 'z' < c2) && ('A' > c2 || 'Z' < c2) && ('0' > c2 || '9' < c2) && c2 != '+' && c2 != '-' && c2 != '.')
                        {
                            if (c2 == ':')
                            {
                                break label0;
                            }
                            break;
                        }
                    }
                }
            }
            schemeDelimiter = -1;
        }
        // Only "https:" and "http:" are accepted; pos moves past the 6 or 5 characters so that
        // parsing resumes at the slashes. Another scheme logs and stops parsing. Without a scheme
        // the base's scheme is used, and without a base the parse is abandoned.
        if (schemeDelimiter != -1)
        {
            if (StringExtKt.startsWithAt(s, pos, "https:", true))
            {
                scheme = "https";
                pos += 6;
            } else
            if (StringExtKt.startsWithAt(s, pos, "http:", true))
            {
                scheme = "http";
                pos += 5;
            } else
            {
                ExceptionLogger.logError("Expected URL scheme 'http' or 'https' but was '", s.substring(0, schemeDelimiter), "'");
                return;
            }
        } else
        if (base != null)
        {
            scheme = base.scheme();
        } else
        {
            _QCodec.reportWarning("Expected URL scheme 'http' or 'https' but no colon was found");
            return;
        }
        // Counts the leading '/' or '\\' characters; both kinds count the same.
        int slashCount = 0;
        for (int j = pos; j < limit; j++)
        {
            char c = s.charAt(j);
            if (c != '\\' && c != '/')
            {
                break;
            }
            slashCount++;
        }
        // The input carries its own authority when it has two or more slashes, when there is no
        // base, or when its scheme differs from the base's. Otherwise the authority, and usually
        // the path, come from base.
        if (slashCount >= 2 || base == null || !StringUtils2.equalsIgnoreCase(base.scheme(), scheme))
        {
            int componentStart = pos + slashCount;
            boolean hasPassword = false;
            boolean hasUsername = false;
            while (true)
            {
                // Each pass finds the next '@', '/', '\\', '?' or '#'. Any character other than
                // '@' ends the authority. Each '@' closes a userinfo part, and componentStart
                // moves past it.
                pos = EmptyBytes.indexOfAny(componentStart, limit, s, "@/\\?#");
                int l;
                if (pos != limit)
                {
                    l = s.charAt(pos);
                } else
                {
                    l = -1;
                }
                if (l == -1 || l == 35 || l == 47 || l == 92 || l == 63)
                {
                    break;
                }
                if (l != 64)
                {
                    continue;
                }
                // The first '@' splits its part at the first ':' into username and password. Later
                // '@'s are kept as "%40": they join onto the password once one was found, and onto
                // the username otherwise.
                if (!hasPassword)
                {
                    int passwordColon = EmptyBytes.indexOfChar(s, ':', componentStart, pos);
                    String s1 = ResourceCodecAdapter.encodeUrlComponent(s, componentStart, passwordColon, 240, " \"':;<=>@[]^`{}|/\\?#");
                    if (hasUsername)
                    {
                        s1 = StringBuilderUtils.appendAndBuild(new StringBuilder(username), "%40", s1);
                    }
                    username = s1;
                    if (passwordColon != pos)
                    {
                        password = ResourceCodecAdapter.encodeUrlComponent(s, passwordColon + 1, pos, 240, " \"':;<=>@[]^`{}|/\\?#");
                        hasPassword = true;
                    }
                    hasUsername = true;
                } else
                {
                    password = (new StringBuilder(password)).append("%40").append(ResourceCodecAdapter.encodeUrlComponent(s, componentStart, pos, 240, " \"':;<=>@[]^`{}|/\\?#")).toString();
                }
                pos++;
                componentStart = pos;
            }
            // Finds the ':' that starts the port, or the authority end if there is none; portColon
            // ends as the host's end either way.
            int portColon = componentStart;
            while (true)
            {
                if (portColon >= pos)
                {
                    portColon = pos;
                    break;
                }
                char c = s.charAt(portColon);
                if (c == ':')
                {
                    break;
                }
                if (c == '[')
                {
                    // skip an IPv6 literal up to its closing bracket
                    while (++portColon < pos && s.charAt(portColon) != ']') {}
                }
                portColon++;
            }
            // Text after the colon must parse to 1 through 65535. For "h:0" or "h:x" the port
            // becomes -1, the error is logged and parsing stops. The host has already been set by
            // then.
            int portStart = portColon + 1;
            if (portStart < pos)
            {
                host = DensityUtils.canonicalizeHost(ResourceCodecAdapter.decodeUrlComponent(s, componentStart, portColon, 4));
                int parsedPort;
                try
                {
                    parsedPort = Integer.parseInt(ResourceCodecAdapter.encodeUrlComponent(s, portStart, pos, 248, ""));
                    if (1 > parsedPort || 65535 < parsedPort)
                    {
                        parsedPort = -1;
                    }
                }
                catch (NumberFormatException numberformatexception)
                {
                    parsedPort = -1;
                }
                port = parsedPort;
                if (parsedPort == -1)
                {
                    ExceptionLogger.logValueError(s.substring(portStart, pos), "Invalid URL port: \"");
                    return;
                }
            } else
            {
                // Without a port colon, the port comes from ResourceCodecAdapter.defaultPort for
                // the scheme.
                host = DensityUtils.canonicalizeHost(ResourceCodecAdapter.decodeUrlComponent(s, componentStart, portColon, 4));
                String s1 = scheme;
                s1.getClass();
                port = ResourceCodecAdapter.defaultPort(s1);
            }
            // host is null when canonicalizeHost returns null for the host text; that is logged
            // and parsing stops.
            if (host == null)
            {
                ExceptionLogger.logValueError(s.substring(componentStart, portColon), "Invalid URL host: \"");
                return;
            }
        } else
        {
            // For a relative reference, the userinfo, host, port and path are copied from base.
            // The base query is kept only when the input is empty or only a fragment, because any
            // path or query of its own replaces it.
            username = base.encodedUsername();
            password = base.encodedPassword();
            host = base.host();
            port = base.port();
            list2.clear();
            list2.addAll(base.encodedPathSegments());
            if (pos == limit || s.charAt(pos) == '#')
            {
                String query = base.encodedQuery();
                queryNamesAndValues = query != null ? ResourceCodecAdapter.parseQuery(ResourceCodecAdapter.encodeUrlComponent(query, 0, 0, 211, " \"'<>#")) : null;
            }
        }
        // The path runs from pos to the first '?' or '#'.
        int pathEnd = EmptyBytes.indexOfAny(pos, limit, s, "?#");
        if (pos != pathEnd)
        {
            char c = s.charAt(pos);
            if (c != '/' && c != '\\')
            {
                // A path without a leading slash is resolved against the current one: its last
                // segment is blanked so the new segments replace it.
                list2.set(list2.size() - 1, "");
            } else
            {
                // A leading slash makes the path absolute, so the old segments are dropped.
                list2.clear();
                list2.add("");
                pos++;
            }
            int segmentEnd;
            // Traced for "/a/../b", taking the segments as unchanged by encodeUrlComponent. "a" is
            // followed by a slash and gives ["a",""]. Then ".." removes the trailing "" and blanks
            // "a", giving [""]. Finally "b" fills the blank, giving ["b"].
            for (; pos < pathEnd; pos = segmentEnd)
            {
                segmentEnd = EmptyBytes.indexOfAny(pos, pathEnd, s, "/\\");
                boolean hasTrailingSlash = segmentEnd < pathEnd;
                String segment = ResourceCodecAdapter.encodeUrlComponent(s, pos, segmentEnd, 240, " \"<>^`{}|/\\?#");
                // "." and its "%2e" form add nothing; the same four spellings of ".." are accepted
                // whatever the case.
                if (!segment.equals(".") && !segment.equalsIgnoreCase("%2e"))
                {
                    if (!segment.equals("..") && !segment.equalsIgnoreCase("%2e.") && !segment.equalsIgnoreCase(".%2e")
                            && !segment.equalsIgnoreCase("%2e%2e"))
                    {
                        // An empty last segment is filled in place rather than leaving an empty
                        // segment between two segments.
                        if (((CharSequence) StringUtils.last(1, list2)).length() == 0)
                        {
                            list2.set(list2.size() - 1, segment);
                        } else
                        {
                            list2.add(segment);
                        }
                        // A slash after the segment opens an empty next segment; for "a/" the path
                        // becomes ["a",""].
                        if (hasTrailingSlash)
                        {
                            list2.add("");
                        }
                    } else
                    if (((String)list2.remove(list2.size() - 1)).length() == 0 && !list2.isEmpty())
                    {
                        list2.set(list2.size() - 1, "");
                    } else
                    {
                        list2.add("");
                    }
                }
                // Steps over the separator so the next segment starts after it.
                if (hasTrailingSlash)
                {
                    segmentEnd++;
                }
            }
        }
        // The query runs from after '?' up to the '#' or the end; pathEnd then moves to that point
        // so the fragment check below starts there.
        if (pathEnd < limit && s.charAt(pathEnd) == '?')
        {
            int queryEnd = EmptyBytes.indexOfChar(s, '#', pathEnd, limit);
            pathEnd++;
            queryNamesAndValues = ResourceCodecAdapter.parseQuery(ResourceCodecAdapter.encodeUrlComponent(s, pathEnd, queryEnd, 208, " \"'<>#"));
            pathEnd = queryEnd;
        }
        // Everything after '#' up to limit becomes the fragment.
        if (pathEnd < limit && s.charAt(pathEnd) == '#')
        {
            pathEnd++;
            fragment = ResourceCodecAdapter.encodeUrlComponent(s, pathEnd, limit, 176, "");
        }
    }

    @Override
    public String toString()
    {
        if (type != 4)
        {
            return super.toString();
        } else
        {
            StringBuilder stringbuilder = new StringBuilder();
            // Without a scheme the text starts with "//", as a scheme-relative reference.
            if (scheme != null)
            {
                stringbuilder.append(scheme);
                stringbuilder.append("://");
            } else
            {
                stringbuilder.append("//");
            }
            // The userinfo and its '@' appear only if a username or password is set; ":password"
            // is added only when the password is not empty.
            if (username.length() > 0 || password.length() > 0)
            {
                stringbuilder.append(username);
                if (password.length() > 0)
                {
                    stringbuilder.append(':');
                    stringbuilder.append(password);
                }
                stringbuilder.append('@');
            }
            if (host != null)
            {
                // A host containing ':' is treated as IPv6 and wrapped in brackets.
                if (StringExtKt.containsChar(host, ':'))
                {
                    stringbuilder.append('[');
                    stringbuilder.append(host);
                    stringbuilder.append(']');
                } else
                {
                    stringbuilder.append(host);
                }
            }
            // The port is written only when it differs from the scheme's default. For "https" with
            // port 8443 the text gets ":8443", while port -1 or 443 gives none. Without a scheme
            // an explicit port is always written.
            if (port != -1 || scheme != null)
            {
                int i1 = defaultPort();
                if (scheme != null)
                {
                    int schemePort = -1;
                    switch (scheme)
                    {
                        case "http":
                            schemePort = 80;
                            break;
                        case "https":
                            schemePort = 443;
                            break;
                        default:
                            break;
                    }
                    if (i1 != schemePort)
                    {
                        stringbuilder.append(':');
                        stringbuilder.append(i1);
                    }
                } else
                {
                    stringbuilder.append(':');
                    stringbuilder.append(i1);
                }
            }
            // Each segment is preceded by '/', so ["a",""] becomes "/a/" and the initial [""]
            // becomes "/".
            ArrayList list = (ArrayList) pathSegments;
            int j1 = list.size();
            for (int k = 0; k < j1; k++)
            {
                stringbuilder.append('/');
                stringbuilder.append((String)list.get(k));
            }

            if (queryNamesAndValues != null)
            {
                stringbuilder.append('?');
                List list1 = (ArrayList) queryNamesAndValues;
                // Pairs are read from the range built by CloseUtils, name at l and value at l+1.
                // For ["q","1","k",null] the text is "?q=1&k": a '&' comes before every pair but
                // the first, and '=' only before a non-null value.
                SteppedRange range = CloseUtils.withStep(CloseUtils.step(0, list1.size()), 2);
                int l = range.first;
                int last = range.last;
                int stepSize = range.step;
                if (stepSize >= 0 ? l <= last : l >= last)
                {
                    while (true)
                    {
                        String s = (String)list1.get(l);
                        String s1 = (String)list1.get(l + 1);
                        if (l > 0)
                        {
                            stringbuilder.append('&');
                        }
                        stringbuilder.append(s);
                        if (s1 != null)
                        {
                            stringbuilder.append('=');
                            stringbuilder.append(s1);
                        }
                        if (l == last)
                        {
                            break;
                        }
                        l += stepSize;
                    }
                }
            }
            // The fragment is appended after '#' exactly as stored.
            if (fragment != null)
            {
                stringbuilder.append('#');
                stringbuilder.append((String) fragment);
            }
            return stringbuilder.toString();
        }
    }

}
