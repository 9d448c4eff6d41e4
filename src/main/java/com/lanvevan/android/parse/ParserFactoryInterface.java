/*
 * Picks a ParserInterface implementation from a numeric parse type.
 */
package com.lanvevan.android.parse;

public interface ParserFactoryInterface {
	ParserInterface createParser(int parseType);
}
