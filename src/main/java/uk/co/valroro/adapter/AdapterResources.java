/*
 * Groups integer resource ids for drawables, view ids and layouts as static fields in nested
 * holder classes. Private constructors keep any of them from being instantiated.
 */
package uk.co.valroro.adapter;

public final class AdapterResources {

	public static final class drawable {
		private drawable() {
		}

		public static int placeholderIcon = 2131231031;

	}

	public static final class id {
		/**
		 * These fields are public but not final, so they are not compile-time constants and can be
		 * reassigned at run time.
		 */
		public static int idFive = 2131362719;

		public static int idFour = 2131362470;

		public static int idOne = 2131362329;

		public static int idSeven = 2131363018;

		public static int idSix = 2131363017;

		private id() {
		}

		public static int idThree = 2131362468;

		public static int idTwo = 2131362467;

	}

	public static final class layout {
		private layout() {
		}

		public static int layoutTwo = 2131558623;

		public static int layoutOne = 2131558489;

		public static int layoutThree = 2131558628;

	}

	private AdapterResources() {
	}

}
