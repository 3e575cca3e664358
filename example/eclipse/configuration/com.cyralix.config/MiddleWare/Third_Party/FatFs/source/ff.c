/* FatFs module (third party) */
