package dradanor;

/**
 * Package-private, so only types in dradanor can implement or call it.
 */
interface BytePipe {

	int getLength();

	byte[] transform(byte[] data);

	void write(byte[] data);
}
