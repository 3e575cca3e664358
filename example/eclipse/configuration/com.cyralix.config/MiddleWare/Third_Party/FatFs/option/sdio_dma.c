/* SDIO DMA transfers (third party, for SDIO in DMA mode) */
