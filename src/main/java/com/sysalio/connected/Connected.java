/*
 * Holds the SDK-wide brand in a mutable static field. Brand is an immutable wrapper around the
 * brand name, read through getBrand.
 */
package com.sysalio.connected;

/**
 * Settings of the SDK as a whole.
 */
public final class Connected {

	/**
	 * The brand of the cars the SDK connects to: the Bluetooth names of their head units start
	 * with its name.
	 */
	public static Brand sBrand = new Brand("Torvatec");

	private Connected() {
	}

	/**
	 * A car brand.
	 */
	public static final class Brand {

		private final String mBrand;

		public Brand(String brand) {
			mBrand = brand;
		}

		/**
		 * @return the brand's name
		 */
		public String getBrand() {
			return mBrand;
		}
	}
}
