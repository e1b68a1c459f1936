/**
 * stubs/: small working replacements for outside code and servers that cannot be had here.
 * Each file says at its top what it replaces; the README lists them.
 */
package stubs;
