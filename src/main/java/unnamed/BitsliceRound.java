/*
 * Runs one fixed, branch-free Boolean circuit over the word fields of a CipherState, which the
 * constructor stores and apply then reads and rewrites in place. Every statement combines two
 * fields with AND, OR, XOR or AND-NOT, so each bit position of the words is worked independently
 * of the others. Terms are built in short chains of scratch fields and then XORed into fields that
 * later chains read. Statement order is therefore the only link between steps, and reordering
 * changes which value a field holds when it is read. Many fields are read before anything here
 * writes them, so the state must be filled in before apply is called. The updated fields
 * remain in the shared CipherState for whatever reads it next.
 */
package unnamed;

final class BitsliceRound implements Transform {

	/**
	 * The only data this class touches. It is final, so every call to apply works on the same
	 * CipherState object, and what one call leaves behind is what the next call reads.
	 */
	private final CipherState state;

	BitsliceRound(CipherState state) {
		// Keeps the reference without copying the state or checking it. A null here is only
		// noticed when apply first dereferences it and throws NullPointerException.
		this.state = state;
	}

	// Evaluates one fixed stage of the bit-sliced circuit on the words held in the shared state;
	// the byte arrays are not read or written here.
	@Override public final void apply(byte[] in, byte[] out) {
		// Inputs such as x29, x45, x53 and x103 are read before being written, so they must
		// already hold their values on entry. With x29 = 1100 and x45 = 1010, the AND-NOT gives
		// 0100, which is then XORed into x149.
		state.x118 = state.x29 & ~state.x45;
		state.x149 = state.x118 ^ state.x149;
		// x118 is reused as soon as its first value has been folded into x149. Swapping these two
		// lines would fold the new value instead. This reuse of scratch fields recurs throughout
		// the method.
		state.x118 = state.x53 | state.x45;
		state.x118 = state.x103 ^ state.x118;
		state.x88 = state.x45 ^ state.x29;
		state.x141 = state.x88 ^ state.x53;
		state.x77 = state.x88 & ~state.x53;
		state.x139 = state.x45 & state.x29;
		// These two steps leave x139 & x53 in x140. The AND-NOT keeps the x139 bits where x53 is
		// clear, and the XOR with x139 removes them again. With x139 = 1100 and x53 = 1010, the
		// first step gives 0100 and the second gives 1000.
		state.x140 = state.x139 & ~state.x53;
		state.x140 = state.x139 ^ state.x140;
		state.x159 = state.x53 | state.x139;
		state.x159 = state.x103 ^ state.x159;
		// Recomputes x53 | x139 because x159, which held that value, has just been XORed with
		// x103.
		state.x112 = state.x53 | state.x139;
		state.x104 = state.x29 & ~state.x139;
		state.x67 = state.x53 | state.x104;
		state.x67 = state.x103 ^ state.x67;
		state.x164 = state.x139 & ~state.x53;
		state.x164 = state.x45 ^ state.x164;
		// x164 now holds the term XORed with x45, so the plain x139 & ~x53 is rebuilt here before
		// it is XORed with x29 for x129.
		state.x129 = state.x139 & ~state.x53;
		state.x129 = state.x29 ^ state.x129;
		// Reads the value x82 held on entry. It also reads the entry value of x34, which is
		// replaced much later by an XOR with x96; steps placed after that update see the new x34.
		state.x82 = state.x82 & ~state.x34;
		state.x82 = state.x99 ^ state.x82;
		state.x72 = state.x34 | state.x72;
		state.x72 = state.x100 ^ state.x72;
		state.x72 = state.x50 & ~state.x72;
		state.x72 = state.x82 ^ state.x72;
		// The pattern t ^ xN folds a finished term into a field that later chains read. From here
		// on, x7 masks many terms, and it receives a second term near the end of the method.
		state.x7 = state.x72 ^ state.x7;
		state.x72 = state.x26 & state.x34;
		state.x72 = state.x2 ^ state.x72;
		// The same term is passed down a chain: x133 gets t ^ x133, x73 gets that ^ x73, x85 that
		// ^ x85. x25 ends with t ^ x133 ^ x73 ^ x85 ^ x25 of the entry values. Only x25 keeps its
		// result, since x85, x73 and x133 are overwritten right after.
		state.x133 = state.x72 ^ state.x133;
		state.x73 = state.x133 ^ state.x73;
		state.x85 = state.x73 ^ state.x85;
		state.x25 = state.x85 ^ state.x25;
		state.x85 = state.x17 & ~state.x25;
		// x73 and x133 both start as x25 | x17. x73 is kept for a later XOR with x86, while x133
		// is reshaped below.
		state.x73 = state.x25 | state.x17;
		state.x133 = state.x25 | state.x17;
		// XORing x17 into x25 | x17 clears the x17 bits, leaving x25 & ~x17. With x25 = 1100 and
		// x17 = 1010, this is 1110 ^ 1010 = 0100. The masked x133 is not written again until it is
		// XORed with a term built from x1.
		state.x133 = state.x17 ^ state.x133;
		state.x133 = state.x33 & ~state.x133;
		state.x133 = state.x133 & ~state.x9;
		// x106 keeps its entry value ORed with x25 until x155 is XORed into it further down.
		state.x106 = state.x25 | state.x106;
		state.x117 = state.x117 & ~state.x34;
		state.x117 = state.x155 ^ state.x117;
		state.x132 = state.x117 ^ state.x132;
		// Every later step up to x57's second update reads this once-updated value.
		state.x57 = state.x132 ^ state.x57;
		state.x132 = state.x57 & state.x41;
		state.x147 = state.x132 ^ state.x147;
		state.x147 = state.x147 | state.x3;
		state.x147 = state.x57 ^ state.x147;
		// Leaves x132 & ~x33 in x117: x33 & x132 picks the shared bits, and the XOR with x132
		// removes them.
		state.x117 = state.x33 & state.x132;
		state.x117 = state.x132 ^ state.x117;
		state.x102 = state.x117 ^ state.x102;
		state.x102 = state.x25 | state.x102;
		state.x117 = state.x41 & ~state.x132;
		// x155 and x72 receive the same x33 & ~x117. x155 waits for an XOR with x66, while x72 is
		// narrowed by x3 at once.
		state.x155 = state.x33 & ~state.x117;
		state.x72 = state.x33 & ~state.x117;
		state.x72 = state.x3 & ~state.x72;
		state.x82 = state.x117 ^ state.x33;
		state.x100 = state.x41 & ~state.x57;
		state.x100 = state.x33 & state.x100;
		state.x99 = state.x3 & ~state.x100;
		state.x119 = state.x57 ^ state.x119;
		state.x74 = state.x119 | state.x3;
		state.x74 = state.x25 | state.x74;
		state.x74 = state.x119 ^ state.x74;
		state.x74 = state.x49 | state.x74;
		// x119 is reused only after its entry-based value has been consumed by the x74 chain
		// above.
		state.x119 = state.x33 & state.x57;
		state.x56 = state.x119 & ~state.x3;
		state.x124 = state.x57 & ~state.x41;
		state.x154 = state.x124 ^ state.x154;
		state.x124 = state.x3 & state.x154;
		state.x124 = state.x25 | state.x124;
		state.x138 = state.x57 | state.x41;
		state.x66 = state.x138 ^ state.x66;
		state.x72 = state.x66 ^ state.x72;
		state.x102 = state.x72 ^ state.x102;
		state.x99 = state.x138 ^ state.x99;
		state.x99 = state.x99 & ~state.x25;
		state.x72 = state.x3 & ~state.x57;
		// x66 is rewritten to x57 ^ x41 only after its earlier value, x138 ^ x66, has been folded
		// into x72.
		state.x66 = state.x57 ^ state.x41;
		state.x81 = state.x33 & state.x66;
		state.x81 = state.x117 ^ state.x81;
		state.x81 = state.x3 & ~state.x81;
		state.x81 = state.x119 ^ state.x81;
		state.x81 = state.x81 & ~state.x25;
		state.x81 = state.x56 ^ state.x81;
		state.x81 = state.x49 | state.x81;
		// Closes an eight-step chain that alternately combines x81 with x33, x3, x25 or x49 and
		// XORs in terms built above, before the result is folded into x105.
		state.x81 = state.x102 ^ state.x81;
		state.x105 = state.x81 ^ state.x105;
		state.x143 = state.x66 ^ state.x143;
		state.x143 = state.x143 ^ state.x3;
		state.x155 = state.x66 ^ state.x155;
		state.x155 = state.x155 & ~state.x3;
		state.x155 = state.x82 ^ state.x155;
		state.x106 = state.x155 ^ state.x106;
		// x155 is rebuilt from x66 more than once, each time after its previous value has been
		// folded in turn into x106, x99 and x124.
		state.x155 = state.x3 & state.x66;
		state.x155 = state.x82 ^ state.x155;
		state.x99 = state.x155 ^ state.x99;
		state.x155 = state.x33 & state.x66;
		state.x155 = state.x132 ^ state.x155;
		state.x155 = state.x155 | state.x3;
		state.x155 = state.x154 ^ state.x155;
		state.x124 = state.x155 ^ state.x124;
		state.x124 = state.x124 & ~state.x49;
		state.x124 = state.x106 ^ state.x124;
		// x0 now carries the x124 term. Later masks such as x62 & ~x0 and x0 | x32 read this
		// updated value.
		state.x0 = state.x124 ^ state.x0;
		state.x124 = state.x33 & ~state.x66;
		state.x124 = state.x138 ^ state.x124;
		state.x124 = state.x124 | state.x3;
		state.x124 = state.x100 ^ state.x124;
		state.x124 = state.x124 & ~state.x25;
		state.x124 = state.x143 ^ state.x124;
		state.x74 = state.x124 ^ state.x74;
		state.x14 = state.x74 ^ state.x14;
		state.x144 = state.x66 ^ state.x144;
		// x72 still holds x3 & ~x57 from above, so this XOR combines that with the updated x144.
		state.x72 = state.x144 ^ state.x72;
		state.x72 = state.x25 | state.x72;
		state.x72 = state.x147 ^ state.x72;
		state.x72 = state.x72 | state.x49;
		state.x72 = state.x99 ^ state.x72;
		state.x36 = state.x72 ^ state.x36;
		// Built from the just-updated x36, then left untouched for hundreds of steps until it is
		// XORed with x59.
		state.x72 = state.x6 | state.x36;
		state.x59 = state.x130 | state.x59;
		state.x59 = state.x18 ^ state.x59;
		// The new x48 gates the entry values of x70, x150, x131, x93, x107, x111 and x115. Each is
		// ANDed or AND-NOTed with x48, then XORed with another field read on entry.
		state.x48 = state.x59 ^ state.x48;
		state.x70 = state.x70 & state.x48;
		state.x70 = state.x123 ^ state.x70;
		state.x150 = state.x48 & ~state.x150;
		state.x150 = state.x122 ^ state.x150;
		state.x150 = state.x150 & ~state.x86;
		state.x131 = state.x48 & ~state.x131;
		state.x131 = state.x153 ^ state.x131;
		state.x93 = state.x48 & ~state.x93;
		state.x93 = state.x114 ^ state.x93;
		state.x93 = state.x86 | state.x93;
		state.x93 = state.x70 ^ state.x93;
		// x37 becomes the main mask for the following block. Every x37 | … and … & ~x37 up to its
		// second update reads this value.
		state.x37 = state.x93 ^ state.x37;
		// x103 still has its entry value here. It is replaced by (x37 | x103) ^ x149 only after
		// this read.
		state.x93 = state.x37 | state.x103;
		state.x93 = state.x157 ^ state.x93;
		state.x93 = state.x7 & ~state.x93;
		state.x141 = state.x141 ^ state.x37;
		state.x157 = state.x37 & ~state.x146;
		state.x157 = state.x140 ^ state.x157;
		state.x70 = state.x157 & state.x7;
		state.x70 = state.x157 ^ state.x70;
		state.x70 = state.x61 & ~state.x70;
		state.x112 = state.x37 | state.x112;
		state.x112 = state.x77 ^ state.x112;
		state.x112 = state.x7 & state.x112;
		state.x159 = state.x159 & ~state.x37;
		state.x159 = state.x89 ^ state.x159;
		state.x159 = state.x7 & ~state.x159;
		state.x118 = state.x37 & ~state.x118;
		state.x118 = state.x146 ^ state.x118;
		state.x159 = state.x118 ^ state.x159;
		state.x158 = state.x158 & ~state.x37;
		state.x158 = state.x53 ^ state.x158;
		state.x93 = state.x158 ^ state.x93;
		state.x93 = state.x61 & state.x93;
		state.x140 = state.x140 & ~state.x37;
		state.x140 = state.x139 ^ state.x140;
		state.x140 = state.x7 & ~state.x140;
		state.x140 = state.x141 ^ state.x140;
		state.x93 = state.x140 ^ state.x93;
		state.x2 = state.x93 ^ state.x2;
		// x93, x140 and x158 all receive x135 | x2, built from the just-updated x2. Each is later
		// developed along its own path.
		state.x93 = state.x135 | state.x2;
		state.x140 = state.x135 | state.x2;
		state.x141 = state.x135 & ~state.x2;
		state.x158 = state.x135 | state.x2;
		// (x2 | x135) ^ x135 clears the x135 bits, so x118 ends as x2 & ~x135. With x2 = 1100 and
		// x135 = 1010, this is 1110 ^ 1010 = 0100.
		state.x118 = state.x2 | state.x135;
		state.x118 = state.x135 ^ state.x118;
		state.x103 = state.x37 | state.x103;
		state.x103 = state.x149 ^ state.x103;
		state.x67 = state.x37 | state.x67;
		state.x67 = state.x146 ^ state.x67;
		state.x112 = state.x67 ^ state.x112;
		state.x67 = state.x21 & ~state.x37;
		state.x146 = state.x146 & ~state.x37;
		state.x146 = state.x164 ^ state.x146;
		state.x164 = state.x37 | state.x5;
		state.x149 = state.x21 & state.x164;
		state.x89 = state.x21 & state.x164;
		// x149 and x89 are taken from x164 = x37 | x5 first. Only then is x164 narrowed to x37 &
		// ~x5, so the order of these lines matters.
		state.x164 = state.x164 & ~state.x5;
		state.x149 = state.x164 ^ state.x149;
		state.x149 = state.x29 & ~state.x149;
		state.x164 = state.x21 & ~state.x37;
		state.x157 = state.x21 & state.x37;
		state.x114 = state.x5 & ~state.x37;
		state.x89 = state.x114 ^ state.x89;
		state.x101 = state.x89 ^ state.x101;
		state.x101 = state.x84 & state.x101;
		state.x114 = state.x21 & state.x114;
		state.x114 = state.x5 ^ state.x114;
		state.x89 = state.x37 & state.x5;
		state.x157 = state.x89 ^ state.x157;
		state.x157 = state.x29 & ~state.x157;
		state.x157 = state.x114 ^ state.x157;
		state.x153 = state.x21 & state.x89;
		state.x153 = state.x29 & ~state.x153;
		state.x153 = state.x120 ^ state.x153;
		state.x101 = state.x153 ^ state.x101;
		// x153 must read x101 before the next line narrows x101 to x121 & x101. The same
		// read-then-narrow order is used for x149 and x96 below.
		state.x153 = state.x101 | state.x121;
		state.x101 = state.x121 & state.x101;
		state.x120 = state.x21 & ~state.x89;
		state.x120 = state.x29 & ~state.x120;
		state.x122 = state.x21 & ~state.x89;
		state.x122 = state.x37 ^ state.x122;
		state.x96 = state.x122 ^ state.x96;
		state.x96 = state.x84 & ~state.x96;
		state.x164 = state.x89 ^ state.x164;
		state.x122 = state.x29 & state.x164;
		state.x122 = state.x114 ^ state.x122;
		state.x122 = state.x84 & ~state.x122;
		state.x164 = state.x29 & state.x164;
		state.x89 = state.x5 & ~state.x89;
		state.x67 = state.x89 ^ state.x67;
		state.x164 = state.x67 ^ state.x164;
		state.x164 = state.x84 & ~state.x164;
		state.x164 = state.x157 ^ state.x164;
		state.x89 = state.x21 & ~state.x89;
		state.x89 = state.x37 ^ state.x89;
		state.x149 = state.x89 ^ state.x149;
		state.x96 = state.x149 ^ state.x96;
		state.x149 = state.x96 | state.x121;
		state.x149 = state.x164 ^ state.x149;
		// The XOR brings in the value x48 got from x59 earlier, before x48 is reused as scratch
		// further on.
		state.x149 = state.x149 ^ state.x48;
		state.x158 = state.x149 & ~state.x158;
		state.x96 = state.x121 & state.x96;
		state.x96 = state.x164 ^ state.x96;
		state.x34 = state.x96 ^ state.x34;
		// Reads x34 after its update with x96, so this and later uses of x34 see the new value.
		state.x96 = state.x118 & ~state.x34;
		state.x120 = state.x89 ^ state.x120;
		state.x122 = state.x120 ^ state.x122;
		state.x101 = state.x122 ^ state.x101;
		state.x52 = state.x101 ^ state.x52;
		state.x153 = state.x122 ^ state.x153;
		state.x62 = state.x153 ^ state.x62;
		// x62 & ~x0 XOR x0 equals x0 | x62: bits set in x0 come from x0, the rest from x62. With
		// x0 = 1100 and x62 = 1010, it is 0010 ^ 1100 = 1110.
		state.x153 = state.x62 & ~state.x0;
		state.x153 = state.x0 ^ state.x153;
		state.x122 = state.x62 & state.x0;
		state.x88 = state.x37 | state.x88;
		state.x88 = state.x129 ^ state.x88;
		state.x88 = state.x7 & ~state.x88;
		state.x88 = state.x146 ^ state.x88;
		state.x70 = state.x88 ^ state.x70;
		state.x22 = state.x70 ^ state.x22;
		state.x98 = state.x37 | state.x98;
		state.x98 = state.x77 ^ state.x98;
		state.x98 = state.x7 & ~state.x98;
		state.x98 = state.x104 ^ state.x98;
		state.x98 = state.x61 & ~state.x98;
		state.x98 = state.x112 ^ state.x98;
		state.x4 = state.x98 ^ state.x4;
		// x4 and x20 feed several derived words. x112 = x20 & ~(x4 & x20) equals x20 & ~x4, and
		// x101 = (x20 | x4) & ~x20 equals x4 & ~x20. With x4 = 1100 and x20 = 1010: x98 = 1000,
		// x112 = 0010, x104 = 0100, x70 = 0010, x146 = 0110, x129 = 1110 and x101 = 0100.
		state.x98 = state.x4 & state.x20;
		state.x112 = state.x20 & ~state.x98;
		state.x104 = state.x4 & ~state.x20;
		state.x77 = state.x104 & ~state.x36;
		state.x70 = state.x20 & ~state.x4;
		state.x88 = state.x36 & state.x70;
		state.x146 = state.x4 ^ state.x20;
		state.x129 = state.x20 | state.x4;
		state.x101 = state.x129 & ~state.x20;
		state.x139 = state.x37 | state.x139;
		state.x139 = state.x113 ^ state.x139;
		state.x139 = state.x139 & state.x7;
		state.x139 = state.x103 ^ state.x139;
		state.x139 = state.x139 & state.x61;
		state.x139 = state.x159 ^ state.x139;
		state.x16 = state.x139 ^ state.x16;
		state.x107 = state.x48 & ~state.x107;
		state.x107 = state.x13 ^ state.x107;
		state.x107 = state.x86 | state.x107;
		state.x111 = state.x48 & state.x111;
		state.x111 = state.x110 ^ state.x111;
		state.x150 = state.x111 ^ state.x150;
		state.x15 = state.x150 ^ state.x15;
		state.x150 = state.x15 ^ state.x39;
		state.x111 = state.x150 & state.x31;
		state.x111 = state.x151 ^ state.x111;
		state.x71 = state.x111 ^ state.x71;
		// From x111 = x15 & ~x61, the next steps make x151 = (x61 | x111) & ~x39 and x110 = x111 &
		// x39 & x31, since x111 ^ (x111 & ~x39) keeps only the x39 bits. x111 itself is widened to
		// x39 | x111 only after these reads.
		state.x111 = state.x15 & ~state.x61;
		state.x151 = state.x61 | state.x111;
		state.x151 = state.x151 & ~state.x39;
		state.x110 = state.x111 & ~state.x39;
		state.x110 = state.x111 ^ state.x110;
		state.x110 = state.x110 & state.x31;
		state.x13 = state.x111 ^ state.x39;
		state.x13 = state.x31 & state.x13;
		state.x111 = state.x39 | state.x111;
		state.x139 = state.x15 ^ state.x61;
		state.x136 = state.x139 ^ state.x136;
		state.x159 = state.x15 & ~state.x39;
		state.x68 = state.x159 ^ state.x68;
		state.x68 = state.x68 & ~state.x23;
		state.x159 = state.x15 & ~state.x39;
		state.x159 = state.x139 ^ state.x159;
		state.x159 = state.x159 & state.x31;
		state.x159 = state.x151 ^ state.x159;
		state.x159 = state.x23 | state.x159;
		state.x151 = state.x15 | state.x61;
		state.x103 = state.x31 & ~state.x151;
		state.x103 = state.x150 ^ state.x103;
		state.x79 = state.x103 ^ state.x79;
		state.x151 = state.x39 | state.x151;
		state.x151 = state.x15 ^ state.x151;
		// x150 = x61 & ~(x61 & ~x15) reduces to x61 & x15. With x61 = 1100 and x15 = 1010, x103 =
		// 0100 and x150 = 1000.
		state.x103 = state.x61 & ~state.x15;
		state.x150 = state.x61 & ~state.x103;
		state.x150 = state.x39 | state.x150;
		state.x150 = state.x103 ^ state.x150;
		state.x150 = state.x31 & state.x150;
		state.x150 = state.x139 ^ state.x150;
		state.x160 = state.x150 ^ state.x160;
		state.x76 = state.x103 ^ state.x76;
		state.x76 = state.x76 & ~state.x23;
		state.x76 = state.x110 ^ state.x76;
		state.x76 = state.x7 & ~state.x76;
		state.x76 = state.x79 ^ state.x76;
		state.x32 = state.x76 ^ state.x32;
		// x79 = x32 & ~(x32 & ~x16) is x32 & x16, and x89 = (x16 & ~x32) | x32 is x16 | x32. With
		// x16 = 1100 and x32 = 1010: x76 = 0010, x79 = 1000, x120 = 0100, x89 = 1110 and x164 =
		// 0110.
		state.x76 = state.x32 & ~state.x16;
		state.x79 = state.x32 & ~state.x76;
		state.x110 = state.x0 | state.x32;
		state.x150 = state.x32 & state.x16;
		state.x139 = state.x150 & state.x0;
		state.x113 = state.x16 | state.x32;
		state.x120 = state.x16 & ~state.x32;
		state.x89 = state.x120 | state.x32;
		state.x164 = state.x16 ^ state.x32;
		state.x157 = state.x0 | state.x164;
		state.x103 = state.x39 | state.x103;
		state.x13 = state.x103 ^ state.x13;
		state.x142 = state.x13 ^ state.x142;
		state.x142 = state.x7 & state.x142;
		state.x142 = state.x160 ^ state.x142;
		state.x50 = state.x142 ^ state.x50;
		state.x142 = state.x15 & state.x61;
		state.x111 = state.x142 ^ state.x111;
		state.x111 = state.x31 | state.x111;
		state.x111 = state.x128 ^ state.x111;
		state.x94 = state.x111 ^ state.x94;
		state.x94 = state.x94 & state.x7;
		state.x94 = state.x71 ^ state.x94;
		state.x28 = state.x94 ^ state.x28;
		state.x94 = state.x28 | state.x6;
		state.x94 = state.x36 & ~state.x94;
		state.x71 = state.x28 | state.x36;
		state.x111 = state.x28 | state.x6;
		// x160 and x128 both end as x6 & ~x28 & ~x36, x128 by narrowing itself in place. x13
		// therefore rebuilds the unmasked x6 & ~x28.
		state.x128 = state.x6 & ~state.x28;
		state.x160 = state.x128 & ~state.x36;
		state.x128 = state.x128 & ~state.x36;
		state.x13 = state.x6 & ~state.x28;
		state.x142 = state.x142 & ~state.x39;
		state.x103 = state.x142 & state.x31;
		state.x103 = state.x136 ^ state.x103;
		state.x68 = state.x103 ^ state.x68;
		state.x68 = state.x7 & ~state.x68;
		state.x142 = state.x31 & ~state.x142;
		state.x142 = state.x151 ^ state.x142;
		state.x159 = state.x142 ^ state.x159;
		state.x68 = state.x159 ^ state.x68;
		state.x54 = state.x68 ^ state.x54;
		// Uses x54 right after it absorbs the x68 chain, together with the x0 set near the top.
		state.x68 = state.x54 & ~state.x0;
		state.x115 = state.x48 & ~state.x115;
		state.x115 = state.x95 ^ state.x115;
		state.x107 = state.x115 ^ state.x107;
		state.x19 = state.x107 ^ state.x19;
		state.x107 = state.x3 & ~state.x19;
		state.x107 = state.x134 ^ state.x107;
		state.x107 = state.x107 & ~state.x11;
		// Reads x162's entry value. The result, with x11 XORed in, is consumed by x75 before x162
		// is reused for x125 & ~x19.
		state.x162 = state.x19 | state.x162;
		state.x162 = state.x91 ^ state.x162;
		state.x162 = state.x162 ^ state.x11;
		state.x115 = state.x92 & ~state.x19;
		state.x115 = state.x116 ^ state.x115;
		state.x95 = state.x19 | state.x91;
		state.x95 = state.x3 ^ state.x95;
		state.x108 = state.x95 ^ state.x108;
		state.x95 = state.x35 & ~state.x19;
		state.x95 = state.x92 ^ state.x95;
		state.x95 = state.x95 & state.x11;
		state.x159 = state.x19 | state.x35;
		state.x159 = state.x91 ^ state.x159;
		state.x159 = state.x11 | state.x159;
		state.x142 = state.x19 | state.x35;
		state.x151 = state.x116 ^ state.x19;
		state.x151 = state.x11 & ~state.x151;
		state.x151 = state.x142 ^ state.x151;
		state.x151 = state.x57 | state.x151;
		state.x142 = state.x3 & ~state.x19;
		state.x142 = state.x11 | state.x142;
		// x134 ^ (x134 & ~x19) leaves x134 & x19. With x134 = 1100 and x19 = 1010, the steps give
		// 0100 and then 1000.
		state.x103 = state.x134 & ~state.x19;
		state.x103 = state.x134 ^ state.x103;
		state.x126 = state.x103 ^ state.x126;
		state.x126 = state.x57 | state.x126;
		state.x107 = state.x103 ^ state.x107;
		state.x107 = state.x57 | state.x107;
		state.x95 = state.x103 ^ state.x95;
		state.x95 = state.x95 & ~state.x57;
		state.x95 = state.x19 ^ state.x95;
		state.x95 = state.x27 & ~state.x95;
		state.x161 = state.x103 ^ state.x161;
		state.x103 = state.x11 | state.x19;
		state.x151 = state.x103 ^ state.x151;
		state.x151 = state.x27 & ~state.x151;
		state.x103 = state.x116 & ~state.x19;
		state.x103 = state.x35 ^ state.x103;
		state.x103 = state.x103 & state.x11;
		state.x103 = state.x35 ^ state.x103;
		state.x103 = state.x57 | state.x103;
		state.x136 = state.x19 | state.x91;
		// x134 is narrowed in place only after every read of its entry value in this block.
		state.x134 = state.x134 & ~state.x19;
		state.x134 = state.x92 ^ state.x134;
		state.x75 = state.x134 ^ state.x75;
		state.x75 = state.x75 & ~state.x57;
		state.x75 = state.x162 ^ state.x75;
		state.x162 = state.x125 & ~state.x19;
		state.x162 = state.x3 ^ state.x162;
		state.x162 = state.x162 & state.x11;
		state.x162 = state.x136 ^ state.x162;
		state.x126 = state.x162 ^ state.x126;
		// Likewise, x116 is replaced only after its entry value has served x115, x151 and x103.
		state.x116 = state.x116 & ~state.x19;
		state.x116 = state.x91 ^ state.x116;
		state.x91 = state.x11 & ~state.x116;
		state.x91 = state.x115 ^ state.x91;
		state.x103 = state.x91 ^ state.x103;
		state.x151 = state.x103 ^ state.x151;
		state.x42 = state.x151 ^ state.x42;
		state.x142 = state.x116 ^ state.x142;
		state.x107 = state.x142 ^ state.x107;
		state.x95 = state.x107 ^ state.x95;
		state.x38 = state.x95 ^ state.x38;
		state.x163 = state.x19 | state.x163;
		state.x163 = state.x125 ^ state.x163;
		state.x159 = state.x163 ^ state.x159;
		state.x159 = state.x159 & ~state.x57;
		state.x159 = state.x161 ^ state.x159;
		state.x159 = state.x27 & ~state.x159;
		state.x159 = state.x126 ^ state.x159;
		// x24 is the main input of the next block, where it is combined with x2, x135, x149, x32
		// and x0.
		state.x24 = state.x159 ^ state.x24;
		state.x159 = state.x2 | state.x24;
		state.x93 = state.x159 ^ state.x93;
		state.x158 = state.x93 ^ state.x158;
		state.x158 = state.x32 & ~state.x158;
		// x159 holds x2 | x24 at this point, so this gives x135 | x2 | x24 before the OR with
		// x149.
		state.x159 = state.x135 | state.x159;
		state.x159 = state.x149 | state.x159;
		state.x89 = state.x24 & state.x89;
		state.x89 = state.x32 ^ state.x89;
		state.x126 = state.x135 | state.x24;
		state.x161 = state.x24 & state.x120;
		state.x125 = state.x2 ^ state.x24;
		state.x95 = state.x149 | state.x125;
		state.x107 = state.x125 & ~state.x135;
		state.x107 = state.x2 ^ state.x107;
		state.x142 = state.x125 ^ state.x135;
		state.x116 = state.x125 & ~state.x135;
		state.x151 = state.x24 & state.x32;
		state.x151 = state.x0 | state.x151;
		state.x151 = state.x89 ^ state.x151;
		state.x89 = state.x2 & ~state.x24;
		state.x103 = state.x89 & ~state.x135;
		state.x103 = state.x103 & ~state.x149;
		state.x159 = state.x89 ^ state.x159;
		state.x159 = state.x32 & ~state.x159;
		// (x2 & ~x24) | x24 equals x2 | x24. With x2 = 1100 and x24 = 1010, x89 = 0100 and x91 =
		// 1110.
		state.x91 = state.x89 | state.x24;
		state.x115 = state.x91 ^ state.x135;
		state.x103 = state.x115 ^ state.x103;
		state.x89 = state.x89 & ~state.x149;
		state.x89 = state.x93 ^ state.x89;
		state.x89 = state.x32 & state.x89;
		state.x89 = state.x103 ^ state.x89;
		state.x103 = state.x24 & state.x2;
		state.x93 = state.x103 & ~state.x149;
		state.x93 = state.x107 ^ state.x93;
		state.x93 = state.x32 & ~state.x93;
		// x103 ^ (x103 & ~x135) keeps x103 & x135, which here is x24 & x2 & x135.
		state.x115 = state.x103 & ~state.x135;
		state.x115 = state.x103 ^ state.x115;
		state.x95 = state.x115 ^ state.x95;
		state.x95 = state.x32 & ~state.x95;
		state.x115 = state.x115 & ~state.x149;
		state.x115 = state.x126 ^ state.x115;
		state.x93 = state.x115 ^ state.x93;
		state.x103 = state.x149 | state.x103;
		state.x103 = state.x142 ^ state.x103;
		state.x159 = state.x103 ^ state.x159;
		state.x103 = state.x164 ^ state.x24;
		state.x142 = state.x24 & ~state.x120;
		state.x142 = state.x150 ^ state.x142;
		state.x115 = state.x24 & state.x150;
		state.x157 = state.x115 ^ state.x157;
		state.x115 = state.x24 & ~state.x135;
		state.x140 = state.x24 ^ state.x140;
		state.x126 = state.x149 & ~state.x140;
		state.x126 = state.x107 ^ state.x126;
		state.x95 = state.x126 ^ state.x95;
		state.x126 = state.x24 & ~state.x164;
		state.x126 = state.x164 ^ state.x126;
		state.x113 = state.x24 & ~state.x113;
		state.x113 = state.x120 ^ state.x113;
		// x24 & ~(x24 & ~x2) is x24 & x2. The narrower x107 is kept for the x162, x140 and x107
		// chains below.
		state.x107 = state.x24 & ~state.x2;
		state.x162 = state.x24 & ~state.x107;
		state.x136 = state.x135 | state.x162;
		state.x136 = state.x125 ^ state.x136;
		state.x136 = state.x136 & ~state.x149;
		state.x136 = state.x140 ^ state.x136;
		state.x158 = state.x136 ^ state.x158;
		state.x116 = state.x162 ^ state.x116;
		state.x115 = state.x162 ^ state.x115;
		state.x162 = state.x107 & ~state.x135;
		state.x162 = state.x107 ^ state.x162;
		state.x136 = state.x32 & ~state.x162;
		// (x135 | x107) ^ x107 leaves x135 & ~x107.
		state.x140 = state.x135 | state.x107;
		state.x140 = state.x107 ^ state.x140;
		state.x140 = state.x149 & ~state.x140;
		state.x140 = state.x125 ^ state.x140;
		state.x136 = state.x140 ^ state.x136;
		state.x140 = state.x149 | state.x107;
		state.x140 = state.x115 ^ state.x140;
		state.x140 = state.x32 & state.x140;
		state.x140 = state.x162 ^ state.x140;
		state.x107 = state.x135 | state.x107;
		state.x107 = state.x91 ^ state.x107;
		state.x107 = state.x149 | state.x107;
		state.x107 = state.x116 ^ state.x107;
		// x107 keeps this value until it is XORed with x40 & ~x95 for the second x37 update.
		state.x107 = state.x107 ^ state.x32;
		state.x116 = state.x24 & ~state.x76;
		state.x116 = state.x79 ^ state.x116;
		state.x91 = state.x0 | state.x116;
		state.x91 = state.x113 ^ state.x91;
		state.x116 = state.x0 | state.x116;
		state.x116 = state.x76 ^ state.x116;
		state.x113 = state.x24 & ~state.x32;
		state.x113 = state.x120 ^ state.x113;
		state.x113 = state.x0 | state.x113;
		state.x113 = state.x142 ^ state.x113;
		// x79 still holds x32 & x16 from the earlier block, so the AND-NOT reads that rather than
		// an entry value.
		state.x79 = state.x24 & ~state.x79;
		state.x79 = state.x164 ^ state.x79;
		state.x79 = state.x0 | state.x79;
		state.x79 = state.x161 ^ state.x79;
		// x32 ^ (x24 & ~x32) is x32 | x24. With x32 = 1100 and x24 = 1010, this is 0010 ^ 1100 =
		// 1110.
		state.x161 = state.x24 & ~state.x32;
		state.x161 = state.x32 ^ state.x161;
		state.x164 = state.x161 & ~state.x0;
		state.x164 = state.x24 ^ state.x164;
		state.x161 = state.x0 | state.x161;
		state.x76 = state.x24 & state.x76;
		state.x76 = state.x32 ^ state.x76;
		state.x161 = state.x76 ^ state.x161;
		state.x142 = state.x0 | state.x76;
		state.x142 = state.x103 ^ state.x142;
		state.x120 = state.x24 & ~state.x32;
		state.x120 = state.x0 | state.x120;
		state.x120 = state.x126 ^ state.x120;
		state.x150 = state.x24 & state.x150;
		state.x150 = state.x16 ^ state.x150;
		state.x150 = state.x0 & state.x150;
		state.x150 = state.x103 ^ state.x150;
		state.x87 = state.x163 ^ state.x87;
		state.x87 = state.x57 | state.x87;
		state.x87 = state.x108 ^ state.x87;
		state.x87 = state.x87 & state.x27;
		state.x87 = state.x75 ^ state.x87;
		state.x44 = state.x87 ^ state.x44;
		state.x87 = state.x44 & ~state.x6;
		state.x75 = state.x6 & ~state.x44;
		// x75 ^ (x75 & ~x28) leaves x75 & x28, after which x36 clears more bits.
		state.x108 = state.x75 & ~state.x28;
		state.x108 = state.x75 ^ state.x108;
		state.x108 = state.x108 & ~state.x36;
		state.x75 = state.x75 & ~state.x28;
		state.x75 = state.x87 ^ state.x75;
		state.x163 = state.x75 & ~state.x36;
		state.x75 = state.x75 & ~state.x36;
		state.x103 = state.x44 ^ state.x6;
		state.x126 = state.x103 & ~state.x28;
		// x6 & ~(x44 & x6) is x6 & ~x44. x115 later reuses the name for x28 | x162, once its
		// present value has fed x71, x125 and x111.
		state.x162 = state.x44 & state.x6;
		state.x115 = state.x6 & ~state.x162;
		state.x71 = state.x115 ^ state.x71;
		state.x125 = state.x28 | state.x115;
		state.x125 = state.x87 ^ state.x125;
		state.x125 = state.x125 ^ state.x36;
		state.x111 = state.x115 ^ state.x111;
		state.x134 = state.x111 & ~state.x36;
		state.x75 = state.x111 ^ state.x75;
		state.x13 = state.x162 ^ state.x13;
		state.x160 = state.x13 ^ state.x160;
		state.x92 = state.x162 & ~state.x28;
		state.x92 = state.x92 & ~state.x36;
		state.x92 = state.x115 ^ state.x92;
		state.x115 = state.x28 | state.x162;
		state.x67 = state.x6 | state.x44;
		state.x114 = state.x67 & ~state.x28;
		// (x28 | x67) ^ x67 leaves x28 & ~x67 before the XOR with x36.
		state.x123 = state.x28 | state.x67;
		state.x123 = state.x67 ^ state.x123;
		state.x123 = state.x123 ^ state.x36;
		state.x59 = state.x28 | state.x67;
		state.x59 = state.x87 ^ state.x59;
		state.x72 = state.x59 ^ state.x72;
		state.x59 = state.x67 & ~state.x28;
		state.x59 = state.x162 ^ state.x59;
		state.x59 = state.x59 & ~state.x36;
		state.x87 = state.x67 & ~state.x6;
		state.x163 = state.x87 ^ state.x163;
		state.x126 = state.x87 ^ state.x126;
		state.x128 = state.x126 ^ state.x128;
		state.x126 = state.x36 & ~state.x126;
		state.x126 = state.x111 ^ state.x126;
		state.x111 = state.x28 | state.x87;
		state.x111 = state.x162 ^ state.x111;
		state.x134 = state.x111 ^ state.x134;
		state.x114 = state.x87 ^ state.x114;
		state.x114 = state.x36 | state.x114;
		state.x114 = state.x13 ^ state.x114;
		state.x67 = state.x28 | state.x67;
		state.x67 = state.x103 ^ state.x67;
		state.x59 = state.x67 ^ state.x59;
		// This is the last read of the x48 set from x59; from the next block on, x48 is scratch.
		// x78 and x69 are also read here before they are reused.
		state.x48 = state.x78 & state.x48;
		state.x48 = state.x69 ^ state.x48;
		state.x86 = state.x48 | state.x86;
		state.x86 = state.x131 ^ state.x86;
		state.x1 = state.x86 ^ state.x1;
		state.x86 = state.x17 & state.x1;
		// x17 & ~(x17 & x1) equals x17 & ~x1, which is then ORed with x25 and masked by x33.
		state.x131 = state.x17 & ~state.x86;
		state.x131 = state.x25 | state.x131;
		state.x131 = state.x33 & state.x131;
		state.x73 = state.x86 ^ state.x73;
		state.x73 = state.x33 & ~state.x73;
		state.x133 = state.x73 ^ state.x133;
		state.x133 = state.x63 | state.x133;
		// x86 ^ (x86 & ~x25) keeps x86 & x25. The next two lines must read x73 into x86 before x73
		// is overwritten by x33 & ~x73.
		state.x73 = state.x86 & ~state.x25;
		state.x73 = state.x86 ^ state.x73;
		state.x86 = state.x33 & state.x73;
		state.x73 = state.x33 & ~state.x73;
		state.x48 = state.x1 ^ state.x17;
		// x78 = (x25 | x48) ^ x48 is x25 & ~x48, where x48 = x1 ^ x17. With x1 = 1100 and x17 =
		// 1010, x48 = 0110. For x25 = 0011, x69 = 0111 and x78 = 0001.
		state.x69 = state.x25 | state.x48;
		state.x78 = state.x25 | state.x48;
		state.x78 = state.x48 ^ state.x78;
		state.x78 = state.x33 & ~state.x78;
		state.x67 = state.x48 & ~state.x25;
		state.x67 = state.x48 ^ state.x67;
		state.x86 = state.x67 ^ state.x86;
		state.x131 = state.x67 ^ state.x131;
		state.x85 = state.x48 ^ state.x85;
		state.x78 = state.x85 ^ state.x78;
		state.x78 = state.x9 | state.x78;
		state.x78 = state.x131 ^ state.x78;
		state.x78 = state.x63 | state.x78;
		// x131 takes x33 & x85 before x85 is narrowed to x85 & ~x33.
		state.x131 = state.x33 & state.x85;
		state.x85 = state.x85 & ~state.x33;
		state.x48 = state.x25 | state.x48;
		state.x48 = state.x1 ^ state.x48;
		state.x67 = state.x1 & ~state.x17;
		state.x67 = state.x67 ^ state.x25;
		state.x85 = state.x67 ^ state.x85;
		state.x103 = state.x25 | state.x1;
		state.x103 = state.x33 & ~state.x103;
		state.x103 = state.x48 ^ state.x103;
		state.x103 = state.x103 & ~state.x9;
		// (x1 | x17) & ~x17 leaves x1 & ~x17 in x48, the same value x67 held above before its XOR
		// with x25.
		state.x48 = state.x1 | state.x17;
		state.x13 = state.x33 & state.x48;
		state.x13 = state.x67 ^ state.x13;
		state.x103 = state.x13 ^ state.x103;
		state.x48 = state.x48 & ~state.x17;
		state.x131 = state.x48 ^ state.x131;
		state.x131 = state.x9 | state.x131;
		state.x131 = state.x86 ^ state.x131;
		state.x131 = state.x63 & state.x131;
		state.x65 = state.x1 | state.x65;
		state.x65 = state.x97 ^ state.x65;
		state.x60 = state.x65 ^ state.x60;
		// x38 here has the value it received from the x95 fold above.
		state.x65 = state.x38 | state.x60;
		state.x128 = state.x60 & ~state.x128;
		state.x128 = state.x75 ^ state.x128;
		state.x71 = state.x60 & state.x71;
		state.x71 = state.x108 ^ state.x71;
		state.x71 = state.x71 | state.x52;
		// x22 | (x60 & ~x22) equals x22 | x60. With x60 = 1100 and x22 = 1010, x108 = 0100 and x75
		// = 1110.
		state.x108 = state.x60 & ~state.x22;
		state.x75 = state.x22 | state.x108;
		state.x94 = state.x60 & ~state.x94;
		state.x94 = state.x134 ^ state.x94;
		state.x115 = state.x60 & ~state.x115;
		state.x115 = state.x163 ^ state.x115;
		state.x115 = state.x52 | state.x115;
		state.x163 = state.x22 | state.x60;
		state.x92 = state.x60 & state.x92;
		state.x92 = state.x125 ^ state.x92;
		state.x71 = state.x92 ^ state.x71;
		// x3, read many times above, gets its term here. The reads of x3 near the end see this
		// updated value.
		state.x3 = state.x71 ^ state.x3;
		state.x59 = state.x60 & ~state.x59;
		state.x59 = state.x126 ^ state.x59;
		state.x115 = state.x59 ^ state.x115;
		state.x115 = state.x115 ^ state.x17;
		state.x59 = state.x60 & state.x22;
		// x22 & ~(x22 & ~x60) is x22 & x60, which gives x92 the same bits as x59.
		state.x126 = state.x22 & ~state.x60;
		state.x71 = state.x38 & ~state.x126;
		state.x92 = state.x22 & ~state.x126;
		state.x72 = state.x60 & state.x72;
		state.x72 = state.x123 ^ state.x72;
		state.x72 = state.x52 | state.x72;
		state.x72 = state.x94 ^ state.x72;
		state.x23 = state.x72 ^ state.x23;
		state.x160 = state.x60 & state.x160;
		state.x160 = state.x114 ^ state.x160;
		state.x160 = state.x160 & ~state.x52;
		state.x160 = state.x128 ^ state.x160;
		state.x5 = state.x160 ^ state.x5;
		state.x160 = state.x60 ^ state.x22;
		state.x127 = state.x1 | state.x127;
		state.x127 = state.x80 ^ state.x127;
		state.x10 = state.x127 ^ state.x10;
		state.x127 = state.x1 & ~state.x25;
		state.x127 = state.x17 ^ state.x127;
		state.x73 = state.x127 ^ state.x73;
		// (x25 | x1) ^ x1 leaves x25 & ~x1.
		state.x127 = state.x25 | state.x1;
		state.x127 = state.x1 ^ state.x127;
		state.x80 = state.x33 & ~state.x127;
		state.x80 = state.x69 ^ state.x80;
		state.x80 = state.x9 | state.x80;
		state.x137 = state.x1 | state.x137;
		state.x137 = state.x152 ^ state.x137;
		state.x8 = state.x137 ^ state.x8;
		state.x151 = state.x8 & state.x151;
		state.x151 = state.x116 ^ state.x151;
		state.x151 = state.x62 & state.x151;
		state.x157 = state.x8 & state.x157;
		state.x157 = state.x79 ^ state.x157;
		state.x157 = state.x157 | state.x62;
		state.x76 = state.x8 & state.x76;
		state.x76 = state.x139 ^ state.x76;
		state.x76 = state.x62 | state.x76;
		state.x120 = state.x8 & state.x120;
		state.x120 = state.x91 ^ state.x120;
		state.x120 = state.x120 & ~state.x62;
		state.x161 = state.x8 & state.x161;
		state.x161 = state.x113 ^ state.x161;
		state.x76 = state.x161 ^ state.x76;
		state.x41 = state.x76 ^ state.x41;
		state.x164 = state.x8 & ~state.x164;
		state.x164 = state.x142 ^ state.x164;
		state.x157 = state.x164 ^ state.x157;
		state.x27 = state.x157 ^ state.x27;
		// x5 ^ (x5 & ~x27) leaves x5 & x27. With x5 = 1100 and x27 = 1010: x157 = 1000, x142 =
		// 1110, x76 = 0110 and x161 = 0100.
		state.x157 = state.x5 & ~state.x27;
		state.x157 = state.x5 ^ state.x157;
		state.x142 = state.x27 | state.x5;
		state.x76 = state.x5 ^ state.x27;
		state.x161 = state.x5 & ~state.x27;
		state.x151 = state.x164 ^ state.x151;
		state.x31 = state.x151 ^ state.x31;
		state.x110 = state.x8 & state.x110;
		state.x110 = state.x150 ^ state.x110;
		state.x120 = state.x110 ^ state.x120;
		state.x84 = state.x120 ^ state.x84;
		state.x120 = state.x5 | state.x84;
		state.x110 = state.x5 & ~state.x84;
		state.x64 = state.x64 & ~state.x1;
		state.x64 = state.x145 ^ state.x64;
		state.x58 = state.x64 ^ state.x58;
		state.x64 = state.x42 & state.x58;
		state.x145 = state.x34 ^ state.x58;
		state.x150 = state.x42 & state.x145;
		state.x151 = state.x34 & ~state.x58;
		// x58 | (x34 & ~x58) is x58 | x34, and x139 = x58 & ~(x58 & ~x34) is x58 & x34.
		state.x164 = state.x58 | state.x151;
		state.x113 = state.x34 | state.x58;
		state.x91 = state.x58 & ~state.x34;
		state.x139 = state.x58 & ~state.x91;
		state.x79 = state.x50 & ~state.x91;
		state.x116 = state.x1 & ~state.x25;
		state.x137 = state.x116 & ~state.x33;
		state.x137 = state.x9 | state.x137;
		state.x137 = state.x85 ^ state.x137;
		state.x133 = state.x137 ^ state.x133;
		state.x40 = state.x133 ^ state.x40;
		// x40 is combined with the held x140, x89, x95 and x93 values. Through these, x15, x37 and
		// x19 each receive their second term.
		state.x140 = state.x40 & ~state.x140;
		state.x140 = state.x136 ^ state.x140;
		state.x15 = state.x140 ^ state.x15;
		state.x140 = state.x15 & ~state.x23;
		state.x136 = state.x31 | state.x15;
		state.x133 = state.x15 & state.x23;
		state.x89 = state.x40 & ~state.x89;
		state.x89 = state.x158 ^ state.x89;
		state.x89 = state.x89 ^ state.x1;
		state.x158 = state.x89 & state.x115;
		state.x95 = state.x40 & ~state.x95;
		state.x95 = state.x107 ^ state.x95;
		state.x37 = state.x95 ^ state.x37;
		state.x95 = state.x37 & ~state.x5;
		state.x107 = state.x5 | state.x37;
		state.x93 = state.x40 & state.x93;
		state.x93 = state.x159 ^ state.x93;
		state.x19 = state.x93 ^ state.x19;
		state.x93 = state.x19 & ~state.x27;
		state.x159 = state.x27 | state.x19;
		state.x116 = state.x33 & state.x116;
		state.x116 = state.x127 ^ state.x116;
		state.x116 = state.x9 | state.x116;
		state.x116 = state.x73 ^ state.x116;
		state.x131 = state.x116 ^ state.x131;
		state.x26 = state.x131 ^ state.x26;
		state.x131 = state.x26 & ~state.x113;
		state.x131 = state.x42 & state.x131;
		state.x73 = state.x26 & ~state.x58;
		state.x73 = state.x42 | state.x73;
		state.x113 = state.x113 ^ state.x26;
		state.x131 = state.x113 ^ state.x131;
		state.x127 = state.x26 & state.x34;
		state.x127 = state.x58 ^ state.x127;
		state.x127 = state.x42 & state.x127;
		state.x137 = state.x26 & ~state.x91;
		state.x137 = state.x151 ^ state.x137;
		state.x85 = state.x42 & state.x137;
		state.x85 = state.x139 ^ state.x85;
		state.x152 = state.x26 & state.x164;
		state.x152 = state.x34 ^ state.x152;
		state.x64 = state.x152 ^ state.x64;
		state.x64 = state.x50 & state.x64;
		// x152 ends as (x2 | x135 | x26) ^ x26, which is (x2 | x135) & ~x26, while x69 keeps x2 |
		// x135 | x26.
		state.x152 = state.x135 | state.x26;
		state.x69 = state.x2 | state.x152;
		state.x152 = state.x2 | state.x152;
		state.x152 = state.x26 ^ state.x152;
		state.x128 = state.x26 & ~state.x34;
		state.x128 = state.x145 ^ state.x128;
		state.x114 = state.x42 & state.x128;
		state.x128 = state.x128 & ~state.x42;
		state.x72 = state.x26 & ~state.x139;
		state.x72 = state.x58 ^ state.x72;
		state.x94 = state.x26 & state.x135;
		state.x123 = state.x94 & ~state.x34;
		state.x123 = state.x118 ^ state.x123;
		state.x123 = state.x123 & ~state.x105;
		state.x125 = state.x94 & ~state.x2;
		state.x134 = state.x94 ^ state.x2;
		state.x134 = state.x134 | state.x34;
		state.x134 = state.x94 ^ state.x134;
		state.x134 = state.x105 | state.x134;
		state.x97 = state.x26 & ~state.x91;
		state.x97 = state.x91 ^ state.x97;
		state.x97 = state.x97 & ~state.x42;
		state.x97 = state.x137 ^ state.x97;
		state.x79 = state.x97 ^ state.x79;
		state.x97 = state.x135 ^ state.x26;
		state.x69 = state.x97 ^ state.x69;
		// x137 reads x69 before x69 is replaced by x34 & ~x69.
		state.x137 = state.x34 & state.x69;
		state.x137 = state.x105 | state.x137;
		state.x69 = state.x34 & ~state.x69;
		state.x86 = state.x2 | state.x97;
		state.x48 = state.x86 | state.x34;
		state.x48 = state.x152 ^ state.x48;
		state.x134 = state.x48 ^ state.x134;
		state.x134 = state.x10 & state.x134;
		state.x86 = state.x86 & ~state.x34;
		state.x48 = state.x26 & ~state.x135;
		state.x96 = state.x48 ^ state.x96;
		state.x96 = state.x96 & ~state.x105;
		state.x152 = state.x48 ^ state.x2;
		// x48 holds x26 & ~x135 here, so x26 & ~x48 is x26 & x135.
		state.x48 = state.x26 & ~state.x48;
		state.x48 = state.x2 | state.x48;
		state.x48 = state.x94 ^ state.x48;
		state.x48 = state.x34 & ~state.x48;
		state.x48 = state.x97 ^ state.x48;
		state.x13 = state.x26 & state.x91;
		state.x13 = state.x91 ^ state.x13;
		state.x13 = state.x42 & ~state.x13;
		state.x13 = state.x113 ^ state.x13;
		state.x64 = state.x13 ^ state.x64;
		state.x13 = state.x26 & ~state.x34;
		state.x13 = state.x58 ^ state.x13;
		state.x128 = state.x13 ^ state.x128;
		state.x128 = state.x50 & ~state.x128;
		state.x113 = state.x42 & ~state.x13;
		state.x113 = state.x72 ^ state.x113;
		state.x113 = state.x50 & state.x113;
		state.x72 = state.x26 & ~state.x145;
		state.x72 = state.x145 ^ state.x72;
		state.x150 = state.x72 ^ state.x150;
		state.x150 = state.x50 & ~state.x150;
		state.x150 = state.x85 ^ state.x150;
		state.x150 = state.x4 | state.x150;
		state.x72 = state.x42 & ~state.x72;
		state.x85 = state.x26 & ~state.x151;
		state.x85 = state.x145 ^ state.x85;
		state.x85 = state.x42 | state.x85;
		state.x85 = state.x13 ^ state.x85;
		state.x113 = state.x85 ^ state.x113;
		state.x150 = state.x113 ^ state.x150;
		state.x7 = state.x150 ^ state.x7;
		state.x136 = state.x7 & state.x136;
		state.x150 = state.x26 & ~state.x34;
		state.x150 = state.x139 ^ state.x150;
		// x150 ^ (x42 & ~x150) equals x150 | x42. With x150 = 1100 and x42 = 1010, this is 0010 ^
		// 1100 = 1110.
		state.x139 = state.x42 & ~state.x150;
		state.x139 = state.x150 ^ state.x139;
		state.x150 = state.x26 & state.x58;
		state.x150 = state.x145 ^ state.x150;
		state.x145 = state.x42 & state.x150;
		state.x145 = state.x34 ^ state.x145;
		state.x145 = state.x50 & state.x145;
		state.x145 = state.x127 ^ state.x145;
		state.x145 = state.x4 | state.x145;
		state.x73 = state.x150 ^ state.x73;
		state.x128 = state.x73 ^ state.x128;
		state.x145 = state.x128 ^ state.x145;
		state.x21 = state.x145 ^ state.x21;
		// x128 = x37 & ~(x37 & ~x21) is x37 & x21. x128 is later reused for x37 | x113, which is
		// x37 | x21.
		state.x145 = state.x37 & ~state.x21;
		state.x128 = state.x37 & ~state.x145;
		state.x107 = state.x145 ^ state.x107;
		state.x107 = state.x107 & ~state.x84;
		state.x107 = state.x21 ^ state.x107;
		state.x73 = state.x5 | state.x145;
		state.x73 = state.x37 ^ state.x73;
		state.x73 = state.x84 | state.x73;
		state.x150 = state.x5 | state.x145;
		state.x127 = state.x145 & ~state.x5;
		state.x113 = state.x21 & ~state.x37;
		state.x85 = state.x5 | state.x113;
		state.x13 = state.x5 | state.x113;
		state.x13 = state.x128 ^ state.x13;
		state.x128 = state.x37 | state.x113;
		state.x85 = state.x128 ^ state.x85;
		state.x85 = state.x84 | state.x85;
		state.x128 = state.x128 & ~state.x5;
		state.x128 = state.x21 ^ state.x128;
		state.x85 = state.x128 ^ state.x85;
		state.x113 = state.x113 & ~state.x5;
		state.x113 = state.x145 ^ state.x113;
		state.x110 = state.x113 ^ state.x110;
		state.x113 = state.x37 | state.x21;
		state.x95 = state.x113 ^ state.x95;
		state.x113 = state.x84 & ~state.x95;
		state.x113 = state.x21 ^ state.x113;
		state.x73 = state.x95 ^ state.x73;
		state.x95 = state.x21 ^ state.x5;
		state.x145 = state.x95 | state.x84;
		state.x145 = state.x127 ^ state.x145;
		state.x95 = state.x95 | state.x84;
		state.x95 = state.x13 ^ state.x95;
		state.x13 = state.x21 ^ state.x37;
		state.x150 = state.x13 ^ state.x150;
		state.x120 = state.x150 ^ state.x120;
		state.x150 = state.x26 & state.x164;
		state.x72 = state.x150 ^ state.x72;
		state.x72 = state.x50 & state.x72;
		state.x72 = state.x131 ^ state.x72;
		state.x72 = state.x72 & ~state.x4;
		state.x72 = state.x79 ^ state.x72;
		state.x57 = state.x72 ^ state.x57;
		// Several fields get identical values from the newly updated x57: x72 and x79 both hold
		// x57 & ~x41, and x131, x150 and x128 all hold x57 & x41.
		state.x72 = state.x57 & ~state.x41;
		state.x79 = state.x57 & ~state.x41;
		state.x131 = state.x57 & state.x41;
		state.x150 = state.x57 & state.x41;
		state.x13 = state.x57 & state.x3;
		state.x127 = state.x41 ^ state.x57;
		state.x127 = state.x3 & state.x127;
		state.x128 = state.x57 & state.x41;
		// x164 still holds x58 | x34, so this masks it with the updated x26.
		state.x164 = state.x26 & state.x164;
		state.x164 = state.x151 ^ state.x164;
		state.x114 = state.x164 ^ state.x114;
		state.x114 = state.x50 & ~state.x114;
		state.x114 = state.x139 ^ state.x114;
		state.x114 = state.x114 & ~state.x4;
		state.x114 = state.x64 ^ state.x114;
		state.x47 = state.x114 ^ state.x47;
		state.x114 = state.x135 & ~state.x26;
		state.x64 = state.x114 | state.x26;
		state.x139 = state.x64 & ~state.x2;
		state.x139 = state.x135 ^ state.x139;
		state.x86 = state.x139 ^ state.x86;
		state.x137 = state.x86 ^ state.x137;
		state.x134 = state.x137 ^ state.x134;
		// x25 from the top chain is XORed into x134. x115 from the x60 block then splits it into
		// OR and AND-NOT forms, each held in two fields.
		state.x134 = state.x134 ^ state.x25;
		state.x137 = state.x115 | state.x134;
		state.x86 = state.x134 & ~state.x115;
		state.x164 = state.x115 | state.x134;
		state.x151 = state.x134 & ~state.x115;
		state.x69 = state.x139 ^ state.x69;
		state.x64 = state.x64 & ~state.x2;
		state.x64 = state.x64 & ~state.x34;
		state.x64 = state.x125 ^ state.x64;
		state.x64 = state.x10 & ~state.x64;
		state.x141 = state.x114 ^ state.x141;
		state.x141 = state.x141 | state.x34;
		state.x141 = state.x2 ^ state.x141;
		state.x141 = state.x105 | state.x141;
		state.x125 = state.x2 | state.x114;
		state.x125 = state.x135 ^ state.x125;
		state.x91 = state.x34 & state.x125;
		state.x91 = state.x152 ^ state.x91;
		state.x91 = state.x91 & ~state.x105;
		state.x91 = state.x48 ^ state.x91;
		state.x125 = state.x125 & ~state.x34;
		state.x125 = state.x97 ^ state.x125;
		state.x141 = state.x125 ^ state.x141;
		// x114 ^ (x114 & ~x2) leaves x114 & x2, which is x135 & ~x26 & x2.
		state.x125 = state.x114 & ~state.x2;
		state.x125 = state.x114 ^ state.x125;
		state.x125 = state.x34 & state.x125;
		state.x125 = state.x118 ^ state.x125;
		state.x123 = state.x125 ^ state.x123;
		state.x123 = state.x10 & ~state.x123;
		state.x123 = state.x91 ^ state.x123;
		// x39 gets its term here. The remaining lines only derive words from x39 with x31, and
		// from x2, x114 and x97. These stay in the state after apply returns.
		state.x39 = state.x123 ^ state.x39;
		state.x123 = state.x39 & ~state.x31;
		state.x91 = state.x31 ^ state.x39;
		state.x125 = state.x39 & ~state.x31;
		state.x118 = state.x39 & state.x31;
		state.x48 = state.x39 & state.x31;
		state.x67 = state.x2 | state.x114;
		state.x67 = state.x97 ^ state.x67;
	}

}
